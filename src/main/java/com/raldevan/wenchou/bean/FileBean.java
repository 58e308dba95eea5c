package com.raldevan.wenchou.bean;

import java.io.File;

/**
 * A recorded audio file and its length in seconds.
 */
public class FileBean {
    private File file;
    private int fileLength;

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }
}
