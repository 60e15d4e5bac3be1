/*
 * Stand-in for AndroidPdfViewer's PDFView (com.joanzapata.pdfview), which no registry serves: a
 * renderer, so a plain View that records the file and page it is asked to show (fromFile(...)
 * .defaultPage(n).enableSwipe(b).load()) and writes the file's name and the page on screen.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;
    private int page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return file;
    }

    public int getPage() {
        return page;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (file != null) {
            canvas.drawText(file.getName(), getWidth() / 2f, getHeight() / 2f, paint);
            canvas.drawText("第 " + page + " 页", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** One page is shown: there is nothing to swipe to. */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            page = defaultPage;
            invalidate();
        }
    }
}
