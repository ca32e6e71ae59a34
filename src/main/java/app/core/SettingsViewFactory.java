package app.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import kotlin.jvm.functions.Function1;

/**
 * The player's video view (SettingsPanel, AndroidView factory kind 1): a TextureView whose
 * surface, once there, is handed to the video renderer's surface listener (the EGL side, which
 * draws the frames on a device; nothing draws here).
 */
public final class SettingsViewFactory implements Function1 {
    public final SettingsViewModel viewModel;
    public final int kind;

    public SettingsViewFactory(SettingsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object context) {
        TextureView view = new TextureView((Context) context);
        view.setContentDescription("Video");
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                VideoRenderer renderer = viewModel.videoRenderer;
                if (renderer != null && renderer.surfaceListener != null) {
                    renderer.surfaceListener.invoke(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        return view;
    }
}
