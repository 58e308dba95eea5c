/*
 * Shows a comment entry box as a dialog and passes trimmed, non-empty text to an OnSendListener
 * once the login check passes. The constructor wires everything: a watcher caps the text at 200
 * characters, the send button and editor actions close the dialog, taps on either layout close it,
 * and a layout listener watches the soft keyboard. keyboardHeight is the one piece of state shared
 * by that layout listener and dismiss(), which resets it to 0. setSendListener must be called
 * before a non-empty send is tapped, because sendListener is used without a null check.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.utils.AppToast;

public class CommentInputDialog extends Dialog {
    private EditText inputField;
    private Button sendButton;
    private OnSendListener sendListener;
    private InputMethodManager inputMethodManager;
    private RelativeLayout outsideView;
    /**
     * Gap in pixels, from the previous layout pass, between the root view's bottom and the visible
     * window frame; a value above zero means the soft keyboard was up.
     */
    private int keyboardHeight = 0;
    private Context context;

    public CommentInputDialog(Context context, int resId) {
        super(context, resId);
        this.context = context;
        setContentView(R.layout.dialog_input_comment_text);
        inputField = (EditText) findViewById(R.id.et_hint);
        inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        inputField.getBackground().setColorFilter(context.getResources().getColor(R.color.transparent), PorterDuff.Mode.CLEAR);
        sendButton = (Button) findViewById(R.id.send);
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputField.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can test its length; onTextChanged
                // runs before afterTextChanged for the same edit.
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = inputField.getSelectionStart();
                selectionEnd = inputField.getSelectionEnd();

                // Past 200 characters, the character just before the cursor is removed. Example:
                // typing a 201st character at the end puts both selection ends at 201, so
                // s.delete(200, 201) drops it. setText then runs this watcher again, but the
                // length is 200, so there is no second deletion.
                if (lastText.length() > 200) {
                    AppToast.show("最大输入200个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    inputField.setText(s);
                    inputField.setSelection(tempSelection);
                }

            }

        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes whitespace-only input count as empty, so it takes the toast
                // branch.
                String inputText = inputField.getText().toString().trim();
                if (!TextUtils.isEmpty(inputText)) {
                    // checkLogin is called with true; when it returns false nothing is sent and
                    // the dialog stays open with its text.
                    if (PhoneLiveApplication.checkLogin(CommentInputDialog.this.context,true)) {
                        sendListener.onSend(inputText);
                        inputField.setText("");
                        inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_FORCED);
                        inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);  //隐藏键盘
                        dismiss();
                    }
                } else {
                    Toast.makeText(CommentInputDialog.this.context, "输入不为空", Toast.LENGTH_LONG).show();
                }
                // Clears the field only when the input is empty, so text kept after a failed login
                // check stays.
                if (TextUtils.isEmpty(inputText)) {
                    inputField.setText(null);
                }
            }

        });
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send button passes text to sendListener; these editor actions just
                // close the dialog or warn. DONE returns true to mark the action consumed, while
                // SEND returns false after dismissing.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        return false;
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        if (inputField.getText().length() > 0) {
                            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);  //隐藏键盘
                            dismiss();
                        } else {
                            Toast.makeText(CommentInputDialog.this.context, "输入不为空", Toast.LENGTH_LONG).show();
                        }
                        return true;
                }
                return false;
            }
        });
        inputField.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });
        outsideView = (RelativeLayout) findViewById(R.id.rl_outside_view);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is always the outside view itself, whose id is rl_outside_view rather than
                // rl_inputdlg_view, so the keyboard is hidden before this dismiss.
                if (v.getId() != R.id.rl_inputdlg_view) {
                    inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);  //隐藏键盘
                }
                dismiss();
            }
        });
        LinearLayout inputView= (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        // 软键盘收起时关闭对话框
        inputView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Keyboard height is the root view height minus the visible frame's bottom.
                    // Example: root 1920 and visible bottom 1180 give 740, which is stored; when
                    // the keyboard closes the bottom returns to 1920, heightDiff is 0, and since
                    // the stored value was above 0 the dialog dismisses.
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int heightDiff = getWindow().getDecorView().getRootView().getHeight()- r.bottom;
                    if (heightDiff<=0 && keyboardHeight>0){
                        CommentInputDialog.this.dismiss();
                    }
                    // Stored after the check so each pass compares with the previous one; a fresh
                    // showing must see the keyboard open before its closing can dismiss.
                    keyboardHeight = heightDiff;

                }
        });
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);  //隐藏键盘
                dismiss();
            }
        });
    }

    public void setSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface OnSendListener {
        public void onSend(String inputText);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        keyboardHeight = 0;
    }

    @Override
    public void show() {
        super.show();

    }

}
