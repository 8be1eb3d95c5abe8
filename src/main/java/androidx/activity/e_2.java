package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.valdevel.feature_tax_object.databinding.FragmentDownloadRenvaNiaBinding;
import com.valdevel.feature_tax_object.ui.payment.base.PrintRunnable;
import com.valdevel.feature_tax_object.ui.payment.renvaNia.DownloadRenvaNiaFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's delayed tasks that the build merged under one name. kind 14 (DownloadRenvaNiaFragment,
 * posted a second after the recap is drawn): saves the recap sheet as a one-page PDF
 * "REKAP{NOP or NPWPD}.pdf" in Downloads and hides the overlay. Other kinds (10, 11: the request
 * detail; 21: the player) belong to their screens.
 */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                DownloadRenvaNiaFragment fragment = (DownloadRenvaNiaFragment) target;
                if (fragment.getView() == null) return;
                FragmentDownloadRenvaNiaBinding binding = fragment.getBinding();
                View sheet = binding.nvDetail.getChildAt(0);
                try {
                    int width = Math.max(sheet.getWidth(), 1);
                    int height = Math.max(sheet.getHeight(), 1);
                    Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(picture);
                    canvas.drawColor(Color.WHITE);
                    sheet.draw(canvas);
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    folder.mkdirs();
                    File file = new File(folder, "REKAP" + binding.opIdText.getText().toString().replaceAll("[^0-9A-Za-z]", "") + ".pdf");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(PrintRunnable.pdfOf(jpeg.toByteArray(), width, height));
                    }
                    fragment.showMessage(file.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.showMessage(e.getLocalizedMessage());
                }
                fragment.hideOverlay();
                return;
            }
            case 10: {
                // The request detail after a comment was added: scrolled to its end.
                com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment fragment = (com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment) target;
                if (fragment.getView() != null) fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            }
            case 11:
                // The map information screen, a while after its form was drawn: the overlay goes.
                ((com.valdevel.component_base_feature.BaseAppFragment) target).hideOverlay();
                return;
            default:
                return;
        }
    }
}
