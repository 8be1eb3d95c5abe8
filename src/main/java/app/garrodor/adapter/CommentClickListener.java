/*
 * Handles a tap on a comment's delete label. It passes the view to LoadingIndicator.handleClick
 * when the view has a Context. Then, if deletion is still allowed, it has the hosting fragment
 * observe the view model's file-path state and starts a CommentDeleteLambda for this comment and
 * its bound position.
 */
package app.garrodor.adapter;

import android.text.TextUtils;
import android.view.View;

import co.id.valdevel.domain_garrodor.data.CommentDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel;

import app.config.PreferenceStore;
import app.garrodor.CommentDeleteLambda;
import ui.LoadingIndicator;

import org.jetbrains.annotations.NotNull;

public final class CommentClickListener implements View.OnClickListener {

    @NotNull
    public final CommentDomainDao comment;

    @NotNull
    public final CommentAdapter adapter;
    public final int position;

    public CommentClickListener(View view,
                                @NotNull CommentDomainDao comment,
                                @NotNull CommentAdapter adapter,
                                int position) {
        this.comment = comment;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(
                    view,
                    ValdevelApp.getApplication(),
                    view
            );
        }
        if (comment.getShowDeleteAction() && !TextUtils.isEmpty(PreferenceStore.getValue("DELETE_COMMENT_FUCTION"))) {
            // The adapter's host must be a DetailMyRequestFragment; any other CommentHost makes
            // this cast throw ClassCastException.
            DetailMyRequestFragment requestFragment = (DetailMyRequestFragment)this.adapter.host;
            // The observer is attached before the delete coroutine is launched. The fragment is
            // the lifecycle owner, and its handleDeleteCommentState receives the values.
            requestFragment.getTicketViewModel().getFilePath().observe(requestFragment, requestFragment::handleDeleteCommentState);
            DetailMyRequestViewModel ticketViewModel = requestFragment.getTicketViewModel();
            ticketViewModel.launchCoroutine(new CommentDeleteLambda( ticketViewModel, this.comment, this.position));
        }
    }
}
