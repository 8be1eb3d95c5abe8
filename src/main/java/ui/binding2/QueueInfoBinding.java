package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valdevel.component_design.RasioImageView;

/** The queue card (include ic_queue) of a ticket's detail; TicketDetailBinding.bind builds it, its layout is the root. */
public final class QueueInfoBinding implements ViewBinding {
  public final TextView queueCancelButton;
  public final RasioImageView queueQrImage;
  public final LinearLayout queueLayout;
  public final TextView queueCancelInfoText;
  public final TextView queueDateText;
  public final TextView queueDownloadText;
  public final TextView queueDownloadInfoText;
  public final TextView queueNumberText;
  public final TextView queueServiceTypeText;
  public final TextView queueSessionText;
  public final View queueCancelInfoView;

  public QueueInfoBinding(TextView queueCancelButton, RasioImageView queueQrImage, LinearLayout queueLayout,
      TextView queueCancelInfoText, TextView queueDateText, TextView queueDownloadText, TextView queueDownloadInfoText,
      TextView queueNumberText, TextView queueServiceTypeText, TextView queueSessionText, View queueCancelInfoView) {
    this.queueCancelButton = queueCancelButton;
    this.queueQrImage = queueQrImage;
    this.queueLayout = queueLayout;
    this.queueCancelInfoText = queueCancelInfoText;
    this.queueDateText = queueDateText;
    this.queueDownloadText = queueDownloadText;
    this.queueDownloadInfoText = queueDownloadInfoText;
    this.queueNumberText = queueNumberText;
    this.queueServiceTypeText = queueServiceTypeText;
    this.queueSessionText = queueSessionText;
    this.queueCancelInfoView = queueCancelInfoView;
  }

  @Override
  public LinearLayout getRoot() {
    return queueLayout;
  }
}
