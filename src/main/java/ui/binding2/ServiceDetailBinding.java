/*
 * Looks up and holds the views of a service detail screen whose root is a RelativeLayout. bind
 * walks a fixed list of ids under the root and stops at the first view it cannot find, reporting
 * that id by resource name. Otherwise it hands every found view to the constructor. The included
 * ticket header is wrapped in its own TicketDetailBinding, and getRoot returns the root layout.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ServiceDetailBinding implements ViewBinding {
  @NonNull
  public final Button posButton;

  @NonNull
  public final CardView chainTicketCard;

  /**
   * This is the binding of the included header layout, not a plain view, and the header's own
   * child views are reached through it.
   */
  @NonNull
  public final TicketDetailBinding detailHeader;

  @NonNull
  public final ImageView prevServiceIcon;

  @NonNull
  public final LinearLayout attachLayout;

  @NonNull
  public final LinearLayout createFormLayout;

  @NonNull
  public final LinearLayout prevServiceLayout;

  @NonNull
  public final LinearLayout prevServiceTitleLayout;

  @NonNull
  public final LinearLayout queueFormLayout;

  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView attachList;

  @NonNull
  public final RecyclerView queueDayList;

  @NonNull
  public final RecyclerView queueSessionList;

  @NonNull
  public final TextView attachText;

  @NonNull
  public final TextView estimationText;

  @NonNull
  public final TextView hideContentText;

  @NonNull
  public final TextView infoText;

  /**
   * Only stores the given views and checks nothing, so callers outside bind must supply non-null
   * views from the right layout.
   */
  public ServiceDetailBinding(@NonNull Button posButton,
      @NonNull CardView chainTicketCard, @NonNull TicketDetailBinding detailHeader,
      @NonNull ImageView prevServiceIcon, @NonNull LinearLayout attachLayout,
      @NonNull LinearLayout createFormLayout, @NonNull LinearLayout prevServiceLayout,
      @NonNull LinearLayout prevServiceTitleLayout, @NonNull LinearLayout queueFormLayout,
      @NonNull NestedScrollView detailScroll, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView attachList,
      @NonNull RecyclerView queueDayList, @NonNull RecyclerView queueSessionList,
      @NonNull TextView attachText, @NonNull TextView estimationText,
      @NonNull TextView hideContentText, @NonNull TextView infoText) {
    this.posButton = posButton;
    this.chainTicketCard = chainTicketCard;
    this.detailHeader = detailHeader;
    this.prevServiceIcon = prevServiceIcon;
    this.attachLayout = attachLayout;
    this.createFormLayout = createFormLayout;
    this.prevServiceLayout = prevServiceLayout;
    this.prevServiceTitleLayout = prevServiceTitleLayout;
    this.queueFormLayout = queueFormLayout;
    this.detailScroll = detailScroll;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.attachList = attachList;
    this.queueDayList = queueDayList;
    this.queueSessionList = queueSessionList;
    this.attachText = attachText;
    this.estimationText = estimationText;
    this.hideContentText = hideContentText;
    this.infoText = infoText;
  }

  /**
   * Each lookup sets id before searching, so on failure id names exactly the view that was
   * missing. A null result leaves the labeled block early and skips the constructor.
   */
  @NonNull
  public static ServiceDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for every missing view: break jumps past the return to
    // the error report below the block.
    missingId: {
      id = app.resources.ViewIds.btn_pos;
      // findChildViewById searches the views under rootView. A view with this id but a different
      // class fails with ClassCastException at this assignment, not with the missing-view message.
      Button posButton = ViewBindings.findChildViewById(rootView, id);
      if (posButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.cv_detail_chain_ticket;
      CardView chainTicketCard = ViewBindings.findChildViewById(rootView, id);
      if (chainTicketCard == null) {
        break missingId;
      }

      id = app.resources.ViewIds.detailMyRequestFragment;
      View detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }
      // The header view is bound as a nested binding before the remaining lookups run. If one of
      // the header's own views is missing, TicketDetailBinding.bind decides what happens.
      TicketDetailBinding detailHeaderBinding = TicketDetailBinding.bind(detailHeader);

      id = app.resources.ViewIds.iv_prev_service_detail;
      ImageView prevServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevServiceIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_attach;
      LinearLayout attachLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_create_form_builder;
      LinearLayout createFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (createFormLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_prev_service_detail;
      LinearLayout prevServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevServiceLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_prev_service_detail_title;
      LinearLayout prevServiceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevServiceTitleLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_queue_form;
      LinearLayout queueFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (queueFormLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.nv_detail;
      NestedScrollView detailScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = app.resources.ViewIds.rl_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is not updated here. A root of another type
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = app.resources.ViewIds.rv_attach;
      RecyclerView attachList = ViewBindings.findChildViewById(rootView, id);
      if (attachList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.rv_queue_day;
      RecyclerView queueDayList = ViewBindings.findChildViewById(rootView, id);
      if (queueDayList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.rv_queue_session;
      RecyclerView queueSessionList = ViewBindings.findChildViewById(rootView, id);
      if (queueSessionList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_attach;
      TextView attachText = ViewBindings.findChildViewById(rootView, id);
      if (attachText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_estimation;
      TextView estimationText = ViewBindings.findChildViewById(rootView, id);
      if (estimationText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_hide_content_info;
      TextView hideContentText = ViewBindings.findChildViewById(rootView, id);
      if (hideContentText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view.
      return new ServiceDetailBinding(posButton, chainTicketCard,
          detailHeaderBinding, prevServiceIcon, attachLayout, createFormLayout, prevServiceLayout,
          prevServiceTitleLayout, queueFormLayout, detailScroll, contentLayout, rootLayout,
          attachList, queueDayList, queueSessionList, attachText, estimationText, hideContentText,
          infoText);
    }
    // Turns the id of the first missing view into its full resource name. For example, when
    // btn_pos is found but the chain ticket card is not, the name ends in cv_detail_chain_ticket.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here, at bind time, instead of as a null field that is used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    // rootLayout is the same object that bind received as rootView.
    return rootLayout;
  }
}
