/*
 * Holds references to the ticket detail screen's views, including three nested bindings for
 * included layouts. bind(View) fetches each view below the given root by id in a fixed order. It
 * binds two included layouts inline and a third through EmptyStateBinding.bind, then throws a
 * NullPointerException naming the first id it could not find. Only bind sets the private root, so
 * a binding made through the constructor answers getRoot from the scroll view's hierarchy instead.
 * Callers read the public fields directly after binding.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.component_design.RasioImageView;

import ui.empty.EmptyStateBinding;

public final class TicketDetailBinding implements ViewBinding {
  public final Button btnRating;

  public final Button btnUpdateAttachment;

  public final Button btnUpdateUnsendFile;

  /**
   * Binding of the included empty-comment layout. bind builds it from three children of that
   * layout plus the layout itself, cast to LinearLayout.
   */
  public final ItemRowBinding commentNotFound;

  public final EditText actionReason;

  /**
   * Binding of the included queue layout. bind builds it from ten children looked up inside that
   * layout plus the layout itself.
   */
  public final QueueInfoBinding queue;

  public final LinearLayout actionForm;

  public final LinearLayout category;

  public final LinearLayout comment;

  public final LinearLayout formBuilder;

  public final LinearLayout listComment;

  public final LinearLayout rating;

  public final LinearLayout statusAndDate;

  /**
   * This view also serves as the fallback source of getRoot when root was never set.
   */
  public final NestedScrollView detailScrollView;

  public final ProgressBar loadingProgress;

  /**
   * Produced by EmptyStateBinding.bind on the included view found under requestNotFoundLayout.
   */
  public final EmptyStateBinding requestNotFound;

  public final RecyclerView actionAttachList;

  public final RecyclerView commentList;

  public final RecyclerView documentList;

  public final TextView actionReasonText;

  public final TextView actionSendText;

  public final TextView actionTypeText;

  public final TextView addCommentText;

  public final TextView attachmentText;

  public final TextView chainHistoryText;

  public final TextView chainServiceText;

  public final TextView commentText;

  public final TextView dateText;

  public final TextView descriptionText;

  public final TextView descriptionTitleText;

  public final TextView expiredText;

  public final TextView historyText;

  public final TextView recreateServiceText;

  public final TextView serviceCalvitroText;

  public final TextView serviceTypeText;

  public final TextView statusText;

  public final TextView taskNumberText;

  public final TextView updateUnsendFileText;

  public final TextView waitingListText;

  /**
   * bind sets this after construction to the root it was given, cast to RelativeLayout. It stays
   * null for bindings made with the constructor alone, a case that getRoot handles. It is not
   * final because the constructor has no parameter for it.
   */
  private View root;

  /**
   * Stores each argument in the field of the same name without checking it, so a null argument
   * stays null in the field; root is left unset here.
   */
  public TicketDetailBinding(Button btnRating,
      Button btnUpdateAttachment,
      Button btnUpdateUnsendFile,
      ItemRowBinding commentNotFound,
      EditText actionReason,
      QueueInfoBinding queue,
      LinearLayout actionForm,
      LinearLayout category,
      LinearLayout comment,
      LinearLayout formBuilder,
      LinearLayout listComment,
      LinearLayout rating,
      LinearLayout statusAndDate,
      NestedScrollView detailScrollView,
      ProgressBar loadingProgress,
      EmptyStateBinding requestNotFound,
      RecyclerView actionAttachList,
      RecyclerView commentList,
      RecyclerView documentList,
      TextView actionReasonText,
      TextView actionSendText,
      TextView actionTypeText,
      TextView addCommentText,
      TextView attachmentText,
      TextView chainHistoryText,
      TextView chainServiceText,
      TextView commentText,
      TextView dateText,
      TextView descriptionText,
      TextView descriptionTitleText,
      TextView expiredText,
      TextView historyText,
      TextView recreateServiceText,
      TextView serviceCalvitroText,
      TextView serviceTypeText,
      TextView statusText,
      TextView taskNumberText,
      TextView updateUnsendFileText,
      TextView waitingListText) {
    this.btnRating = btnRating;
    this.btnUpdateAttachment = btnUpdateAttachment;
    this.btnUpdateUnsendFile = btnUpdateUnsendFile;
    this.commentNotFound = commentNotFound;
    this.actionReason = actionReason;
    this.queue = queue;
    this.actionForm = actionForm;
    this.category = category;
    this.comment = comment;
    this.formBuilder = formBuilder;
    this.listComment = listComment;
    this.rating = rating;
    this.statusAndDate = statusAndDate;
    this.detailScrollView = detailScrollView;
    this.loadingProgress = loadingProgress;
    this.requestNotFound = requestNotFound;
    this.actionAttachList = actionAttachList;
    this.commentList = commentList;
    this.documentList = documentList;
    this.actionReasonText = actionReasonText;
    this.actionSendText = actionSendText;
    this.actionTypeText = actionTypeText;
    this.addCommentText = addCommentText;
    this.attachmentText = attachmentText;
    this.chainHistoryText = chainHistoryText;
    this.chainServiceText = chainServiceText;
    this.commentText = commentText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.descriptionTitleText = descriptionTitleText;
    this.expiredText = expiredText;
    this.historyText = historyText;
    this.recreateServiceText = recreateServiceText;
    this.serviceCalvitroText = serviceCalvitroText;
    this.serviceTypeText = serviceTypeText;
    this.statusText = statusText;
    this.taskNumberText = taskNumberText;
    this.updateUnsendFileText = updateUnsendFileText;
    this.waitingListText = waitingListText;
  }

  /**
   * Looks up the views in the order the fields are declared and stops at the first missing one.
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
   * rootView's own id never matches. For example, if both tv_date and tv_status are absent, the
   * exception names tv_date, because that lookup runs first and ends the block.
   */
  public static TicketDetailBinding bind(View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A break from any lookup in this block skips the construction and return, and lands on the
    // shared throw at the end, where id still holds the failed lookup's id.
    missingId: {
      id = app.resources.ViewIds.btn_rating;
      // Each cast assumes the view type declared in the layout. A view found with another class
      // throws ClassCastException rather than the missing-view exception.
      Button btnRating = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = app.resources.ViewIds.btn_update_attachment;
      Button btnUpdateAttachment = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAttachment == null) {
        break missingId;
      }

      id = app.resources.ViewIds.btn_update_unsend_file;
      Button btnUpdateUnsendFile = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateUnsendFile == null) {
        break missingId;
      }

      id = app.resources.ViewIds.commentNotFoundLayout;
      // Fetched as a plain View because it is the root of an included layout, whose own children
      // are bound next.
      View commentNotFound = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentNotFound == null) {
        break missingId;
      }
      // Views of the included layout are looked up and reported against the included view.
      ItemRowBinding binding_commentNotFound = null;
      // A separate id variable lets a failure inside the include be reported by the inner id,
      // while the outer id keeps the include's own id.
      int commentNotFoundId;
      // Same pattern as the outer block, but these lookups search below the included view instead
      // of below rootView.
      missingCommentNotFoundId: {
        commentNotFoundId = app.resources.ViewIds.iv_task_not_found;
        ImageView taskNotFoundIcon =
            (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(commentNotFound, commentNotFoundId);
        if (taskNotFoundIcon == null) {
          break missingCommentNotFoundId;
        }
        // The included view itself becomes the row's layout; if it is not a LinearLayout the cast
        // throws ClassCastException.
        LinearLayout taskNotFoundLayout = (LinearLayout) commentNotFound;

        commentNotFoundId = app.resources.ViewIds.tv_task_not_found_subtitle;
        TextView taskNotFoundSubtitle =
            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(commentNotFound, commentNotFoundId);
        if (taskNotFoundSubtitle == null) {
          break missingCommentNotFoundId;
        }

        commentNotFoundId = app.resources.ViewIds.tv_task_not_found_title;
        TextView taskNotFoundTitle =
            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(commentNotFound, commentNotFoundId);
        if (taskNotFoundTitle == null) {
          break missingCommentNotFoundId;
        }

        // Built only when all three lookups have succeeded, as the last statement of the block.
        binding_commentNotFound = new ItemRowBinding(taskNotFoundIcon, taskNotFoundLayout,
            taskNotFoundSubtitle, taskNotFoundTitle);
      }
      // A null here can only mean a break left the inner block, since the assignment above is its
      // final statement. The throw happens at once rather than breaking to the outer handler, and
      // it resolves the name through the included view's Resources.
      if (binding_commentNotFound == null) {
        String missingCommentNotFoundName =
            commentNotFound.getResources().getResourceName(commentNotFoundId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingCommentNotFoundName));
      }

      id = app.resources.ViewIds.et_action_reason;
      EditText actionReason = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionReason == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ic_queue;
      // Like commentNotFound, the queue include is fetched as a plain View and its children are
      // then resolved below it.
      View queue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (queue == null) {
        break missingId;
      }
      QueueInfoBinding binding_queue = null;
      int queueId;
      // Ten lookups run against the included queue view, each one updating queueId before it runs
      // so that a failure is named by its own id.
      missingQueueId: {
        queueId = app.resources.ViewIds.btn_queue_cancel;
        TextView queueCancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueCancelButton == null) {
          break missingQueueId;
        }

        queueId = app.resources.ViewIds.iv_queue_qr;
        // The cast throws ClassCastException if the view found under iv_queue_qr has a different
        // class.
        RasioImageView queueQrImage = (RasioImageView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueQrImage == null) {
          break missingQueueId;
        }
        // The included view itself is passed as the queue's layout, which requires it to be a
        // LinearLayout.
        LinearLayout queueLayout = (LinearLayout) queue;

        queueId = app.resources.ViewIds.tv_queue_cancel_info;
        TextView queueCancelInfoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueCancelInfoText == null) {
          break missingQueueId;
        }

        queueId = app.resources.ViewIds.tv_queue_date;
        TextView queueDateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueDateText == null) {
          break missingQueueId;
        }

        queueId = app.resources.ViewIds.tv_queue_download;
        TextView queueDownloadText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueDownloadText == null) {
          break missingQueueId;
        }

        queueId = app.resources.ViewIds.tv_queue_download_info;
        TextView queueDownloadInfoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueDownloadInfoText == null) {
          break missingQueueId;
        }

        queueId = app.resources.ViewIds.tv_queue_number;
        TextView queueNumberText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueNumberText == null) {
          break missingQueueId;
        }

        queueId = app.resources.ViewIds.tv_queue_service_type;
        TextView queueServiceTypeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueServiceTypeText == null) {
          break missingQueueId;
        }

        queueId = app.resources.ViewIds.tv_queue_session;
        TextView queueSessionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueSessionText == null) {
          break missingQueueId;
        }

        queueId = app.resources.ViewIds.vw_queue_cancel_info;
        View queueCancelInfoView = androidx.viewbinding.ViewBindings.findChildViewById(queue, queueId);
        if (queueCancelInfoView == null) {
          break missingQueueId;
        }

        // The arguments follow the lookup order, with the included layout third, where its cast
        // happens in the sequence.
        binding_queue = new QueueInfoBinding(queueCancelButton, queueQrImage, queueLayout,
            queueCancelInfoText, queueDateText, queueDownloadText, queueDownloadInfoText,
            queueNumberText, queueServiceTypeText, queueSessionText, queueCancelInfoView);
      }
      // Same rule as for commentNotFound: null means one of the ten lookups failed, and queueId
      // names that one.
      if (binding_queue == null) {
        String missingQueueName = queue.getResources().getResourceName(queueId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingQueueName));
      }

      // The lookups against rootView resume here. Each one overwrites id, so the outer handler
      // names whichever lookup broke out.
      id = app.resources.ViewIds.ll_action_form;
      LinearLayout actionForm = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionForm == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_category;
      LinearLayout category = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_comment;
      LinearLayout comment = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_comment_counter;
      LinearLayout commentCounter = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentCounter == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_form_builder;
      LinearLayout formBuilder = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formBuilder == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_list_comment;
      LinearLayout listComment = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listComment == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_rating;
      LinearLayout rating = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_status_and_date;
      LinearLayout statusAndDate = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusAndDate == null) {
        break missingId;
      }

      // A missing scroll view fails here like any other view, so a binding returned by bind always
      // has one for getRoot to fall back on.
      id = app.resources.ViewIds.nv_detail;
      NestedScrollView detailScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.pb_loading_comment;
      ProgressBar loadingProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = app.resources.ViewIds.requestNotFoundLayout;
      View requestNotFound = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (requestNotFound == null) {
        break missingId;
      }
      // Delegates the included empty-state layout to EmptyStateBinding.bind. Anything that call
      // throws propagates from here before the remaining lookups run.
      EmptyStateBinding binding_requestNotFound = EmptyStateBinding.bind(requestNotFound);

      // The root is cast in the middle of the sequence. A rootView that is not a RelativeLayout
      // throws ClassCastException at this point, so the later lookups never run and no
      // missing-view message is produced.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = app.resources.ViewIds.rv_action_attach;
      RecyclerView actionAttachList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionAttachList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.rv_comment;
      RecyclerView commentList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.rv_document;
      RecyclerView documentList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (documentList == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_action_reason;
      TextView actionReasonText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionReasonText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_action_send;
      TextView actionSendText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionSendText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_action_type;
      TextView actionTypeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionTypeText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_add_comment;
      TextView addCommentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addCommentText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_attachment;
      TextView attachmentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (attachmentText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_chain_history;
      TextView chainHistoryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chainHistoryText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_chain_service;
      TextView chainServiceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chainServiceText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_comment;
      TextView commentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_date;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_description;
      TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_description_title;
      TextView descriptionTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_expired;
      TextView expiredText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_history;
      TextView historyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_recreate_service;
      TextView recreateServiceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recreateServiceText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_service_calvitro;
      TextView serviceCalvitroText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceCalvitroText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_service_type;
      TextView serviceTypeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_status;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_task_number;
      TextView taskNumberText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taskNumberText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_update_unsend_file;
      TextView updateUnsendFileText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (updateUnsendFileText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_waiting_list;
      TextView waitingListText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (waitingListText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.vw_comment;
      View vwComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vwComment == null) {
        break missingId;
      }

      // The constructor takes 39 arguments in field declaration order. Swapping two arguments of
      // the same type, such as two TextViews, would still compile but would store the wrong views
      // in those fields.
      TicketDetailBinding binding = new TicketDetailBinding(btnRating, btnUpdateAttachment, btnUpdateUnsendFile,
          binding_commentNotFound, actionReason, binding_queue, actionForm, category, comment,
          formBuilder, listComment, rating, statusAndDate, detailScrollView, loadingProgress,
          binding_requestNotFound, actionAttachList, commentList, documentList, actionReasonText,
          actionSendText, actionTypeText, addCommentText, attachmentText, chainHistoryText,
          chainServiceText, commentText, dateText, descriptionText, descriptionTitleText,
          expiredText, historyText, recreateServiceText, serviceCalvitroText, serviceTypeText,
          statusText, taskNumberText, updateUnsendFileText, waitingListText);
      // Assigned after construction because the constructor has no root parameter. This is what
      // makes getRoot return the layout passed to bind.
      binding.root = rootLayout;
      return binding;
    }
    // Reached only through a break from the outer block. getResourceName turns the saved id into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // When bind has set root, this returns the bound layout. Otherwise it returns
    // detailScrollView.getRootView(), the topmost view of that view's current hierarchy, and
    // throws NullPointerException if detailScrollView is null.
    return root != null ? root : detailScrollView.getRootView();
  }
}
