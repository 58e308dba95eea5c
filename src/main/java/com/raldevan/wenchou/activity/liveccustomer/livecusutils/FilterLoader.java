/*
 * Builds filter lookup bitmaps for the push stream and checks a green-screen file path. loadFilter
 * fills every pixel of one 512x512 int array in a single pass and then wraps it in an ARGB_8888
 * bitmap.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.File;

/**
 * 推流滤镜：按序号生成 512x512 的颜色查找表(8x8 格，每格 64x64，蓝色分量选格)，
 * 在原色上混入该滤镜的色调。序号 0 为无滤镜(null)。
 */
public class FilterLoader {
    /** 浪漫、清新、怀旧、冷色、黑白 */
    private static final int[] TINTS = {0xFFFF8FA3, 0xFF8FE3B0, 0xFFE0B070, 0xFF80B0FF, 0xFF808080};

    public static Bitmap loadFilter(Resources res, int index) {
        // Valid indexes run from 1 to TINTS.length. The last index makes grayscale instead of a
        // tint blend.
        if (index <= 0 || index > TINTS.length) {
            return null;
        }
        int tint = TINTS[index - 1];
        int[] pixels = new int[512 * 512];
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                // Inside each 64x64 cell, x and y step red and green from 0 to 255, and the cell
                // number 0-63 steps blue. Example: x=64, y=0 is cell 1, so b=255/63=4.
                int r = (x % 64) * 255 / 63;
                int g = (y % 64) * 255 / 63;
                int b = ((y / 64) * 8 + x / 64) * 255 / 63;
                if (index == TINTS.length) {
                    // 黑白：取亮度
                    r = g = b = (r * 30 + g * 59 + b * 11) / 100;
                } else {
                    // Three parts source to one part tint: a source channel of 200 with a tint
                    // channel of 100 gives (600+100)/4=175.
                    r = (r * 3 + ((tint >> 16) & 0xFF)) / 4;
                    g = (g * 3 + ((tint >> 8) & 0xFF)) / 4;
                    b = (b * 3 + (tint & 0xFF)) / 4;
                }
                pixels[y * 512 + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, 512, 512, Bitmap.Config.ARGB_8888);
    }

    /** 绿幕背景文件：存在时返回路径，否则 null(关闭绿幕) */
    public static String loadGreenScreenFile(String path) {
        return path != null && new File(path).isFile() ? path : null;
    }
}
