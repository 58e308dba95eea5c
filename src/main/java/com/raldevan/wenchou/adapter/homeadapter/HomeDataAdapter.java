/*
 * Builds the flat row list behind a home-page RecyclerView from one parsed response body, and
 * leaves view creation and binding to subclasses. The constructor keeps the activity, an inflater
 * and the body, then calls flattenList once on the body's category list. flattenList walks the
 * categories in order. For each one it appends a title entry when the category is named, then one
 * video entry per video, copying every field into the home-page bean types. The position of an
 * entry in items therefore matches its row order on screen. Concrete subclasses must supply the
 * RecyclerView methods and can read the public fields directly.
 */
package com.raldevan.wenchou.adapter.homeadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.bean.HomeDefaultBean;
import com.raldevan.wenchou.bean.HomePageTitleBean;
import com.raldevan.wenchou.bean.HomePageTransBean;
import com.raldevan.wenchou.bean.HomePageVideoBean;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by casting the constructor's context, so that context must be a BaseActivity or
     * construction fails with ClassCastException.
     */
    public BaseActivity activity;
    /**
     * Title beans and video beans share this one list in display order, and it holds only what
     * flattenList appended.
     */
    public ArrayList<HomePageTransBean> items;
    public HomeDefaultBean.BodyEntity body;
    public LayoutInflater inflater;

    public HomeDataAdapter(Context context, HomeDefaultBean.BodyEntity body) {
        activity = (BaseActivity) context;
        inflater = LayoutInflater.from(context);
        this.body = body;
        items = new ArrayList<>();
        flattenList(body.getListAllData());
    }

    /**
     * Appends without clearing items, so a second call adds rows after the existing ones. Example:
     * a named category with three videos, followed by an unnamed category with two videos, yields
     * six rows: a title, three videos, then two videos with no title before them. A null list
     * throws NullPointerException at size().
     */
    public void flattenList(List<HomeDefaultBean.BodyEntity.ListAllDataEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            HomeDefaultBean.BodyEntity.ListAllDataEntity cateEntity = list.get(i);
            // Only the exact empty string is skipped, so a null name also passes this test and
            // still adds a title row.
            if (!"".equals(cateEntity.getCate_name())) {
                HomePageTitleBean titleBean = new HomePageTitleBean(true, cateEntity.getCate_id(),
                        cateEntity.getForword(), cateEntity.getCate_name(), cateEntity.getForword_img());
                // 添加分类数据
                items.add(titleBean);
            }
            // A category with no video list contributes at most its title row.
            if (cateEntity.getVideo_list() != null)
                for (int j = 0; j < cateEntity.getVideo_list().size(); j++) {
                    HomeDefaultBean.BodyEntity.ListAllDataEntity.VideoListEntity videoEntity =
                            cateEntity.getVideo_list().get(j);
                    // Video rows pass false as this first argument, where title rows pass true.
                    HomePageVideoBean videoBean = new HomePageVideoBean(false);

                    videoBean.setVid(videoEntity.getVid());
                    videoBean.setCate_id(videoEntity.getCate_id());
                    videoBean.setCateinfo(videoEntity.getCateinfo());
                    videoBean.setTop_id(videoEntity.getTop_id());
                    videoBean.setTitle(videoEntity.getTitle());
                    videoBean.setLayout(videoEntity.getLayout());
                    videoBean.setIszxcj(videoEntity.getIszxcj());
                    videoBean.setPnum(videoEntity.getPnum());
                    videoBean.setHits(videoEntity.getHits());
                    videoBean.setSub_time(videoEntity.getSub_time());
                    videoBean.setTime_length(videoEntity.getTime_length());
                    videoBean.setFilepath1(videoEntity.getFilepath1());
                    videoBean.setFilepath2(videoEntity.getFilepath2());
                    videoBean.setHdpath(videoEntity.getHdpath());
                    videoBean.setShort_tag(videoEntity.getShort_tag());
                    videoBean.setIsvip(videoEntity.getIsvip());
                    videoBean.setCover(videoEntity.getCover());

                    // Keywords are copied into new entities rather than shared. A null or empty
                    // source list still ends with an empty list being set on the bean, never null.
                    List<HomePageVideoBean.KwordListEntity> kords = new ArrayList<>();
                    if (videoEntity.getKwordListEntities() != null) {
                        if (videoEntity.getKwordListEntities().size() > 0) {
                            for (int k = 0; k < videoEntity.getKwordListEntities().size(); k++) {
                                HomeDefaultBean.BodyEntity.ListAllDataEntity.VideoListEntity.KwordListEntity oldkw =
                                        videoEntity.getKwordListEntities().get(k);


                                HomePageVideoBean.KwordListEntity kword = new HomePageVideoBean.KwordListEntity();
                                kword.setCate_id(oldkw.getCate_id());
                                kword.setForword(oldkw.getForword());
                                kword.setKname(oldkw.getKname());
                                kword.setParent_id(oldkw.getParent_id());
                                kords.add(kword);
                            }
                        }
                    }
                    videoBean.setKwordListEntities(kords);
                    // 添加视频数据
                    items.add(videoBean);
                }
        }
    }
}
