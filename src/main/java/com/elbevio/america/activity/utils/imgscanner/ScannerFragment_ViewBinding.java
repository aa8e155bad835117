/*
 * ButterKnife binding for ScannerFragment. The constructor finds the four views by id in the given
 * root view and stores them in the fragment's fields. unbind sets those fields back to null and
 * throws if called a second time.
 */
package com.elbevio.america.activity.utils.imgscanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ScannerFragment_ViewBinding implements Unbinder {
    private ScannerFragment target;

    @UiThread
    public ScannerFragment_ViewBinding(ScannerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, with a message
        // naming the field.
        target.mIvScanner = Utils.findRequiredViewAsType(source, R.id.img_scanner, "field 'mIvScanner'", ZoomImageView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.probar, "field 'bar'", ProgressBar.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mIvClose'", ImageView.class);
        target.mIvDownImage = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mIvDownImage'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ScannerFragment target = this.target;
        // The target is cleared first, so a repeated unbind fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references stops the fragment from holding views after they are gone.
        target.mIvScanner = null;
        target.bar = null;
        target.mIvClose = null;
        target.mIvDownImage = null;
    }
}
