/*
 * Turns an inflated layout whose root is a SwipeRefreshLayout into one object of typed references
 * to its child views. The static bind method looks up each child by ID in a fixed order and stops
 * at the first one that is absent, throwing with that ID's resource name. When every lookup
 * succeeds, bind passes the found views to the constructor, which only stores them in public final
 * fields. The included item view is wrapped in its own TaxItemBinding. getRoot hands back the same
 * root that bind was given, so callers show that root and reach the children through the fields.
 */
package app.bindings.tax;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances cannot change once built, because every view field is final and is set once by the
 * constructor. The references stay tied to the view tree that was bound, so inflating the layout
 * again needs a new bind call.
 */
final public class FragmentAddAdminBinding implements ViewBinding
{
	/**
	 * The argument order must match the call at the end of bind. Nine parameters are LinearLayouts
	 * and several others share a type, so swapping two of them still compiles and wires the wrong
	 * view to a field.
	 */
	public FragmentAddAdminBinding(Button btnAddAdmin, Button btnAddAdminEmail, EditText etAdminEmail, ImageView ivBillError, ImageView ivCloseAddAdmin,
			LinearLayout llAdmin, LinearLayout llBillError, LinearLayout llBillLoading, LinearLayout llBillSuccess, LinearLayout llEmpty,
			LinearLayout llEmptyLoading, LinearLayout llReport, LinearLayout llReportEmpty, LinearLayout llReportLoading, NestedScrollView nvParent,
			RelativeLayout rlAddAdmin, RecyclerView rvBill, RecyclerView rvListAdmin, RecyclerView rvListReport, SwipeRefreshLayout swipeRefresh,
			TaxItemBinding welreTixLayout, TextView tvBillError, TextView tvEmptyAction, TextView tvInquiryDownload)
	{
		this.btnAddAdmin = btnAddAdmin;
		this.btnAddAdminEmail = btnAddAdminEmail;
		this.etAdminEmail = etAdminEmail;
		this.ivBillError = ivBillError;
		this.ivCloseAddAdmin = ivCloseAddAdmin;
		this.llAdmin = llAdmin;
		this.llBillError = llBillError;
		this.llBillLoading = llBillLoading;
		this.llBillSuccess = llBillSuccess;
		this.llEmpty = llEmpty;
		this.llEmptyLoading = llEmptyLoading;
		this.llReport = llReport;
		this.llReportEmpty = llReportEmpty;
		this.llReportLoading = llReportLoading;
		this.nvParent = nvParent;
		this.rlAddAdmin = rlAddAdmin;
		this.rvBill = rvBill;
		this.rvListAdmin = rvListAdmin;
		this.rvListReport = rvListReport;
		this.swipeRefresh = swipeRefresh;
		this.welreTixLayout = welreTixLayout;
		this.tvBillError = tvBillError;
		this.tvEmptyAction = tvEmptyAction;
		this.tvInquiryDownload = tvInquiryDownload;
	}

	// Looks up every required child view; throws if any of them is missing.
	public static FragmentAddAdminBinding bind(View rootView)
	{
		// Holds the ID of the lookup in progress. It is declared outside the labeled block so that
		// after a break it still names the view that was not found, which the error message after
		// the block needs.
		int id;
		// Each lookup jumps out of this block on a null result and skips the return. Reaching the
		// statements after the block therefore means exactly one required view was found absent.
		missingId: {
			id = ViewIds.btn_add_admin;
			// findChildViewById searches the descendants of rootView for the ID and gives null
			// when none matches. The cast assumes the layout declares this ID on a Button; a view
			// of another type raises ClassCastException instead of the missing-view error.
			Button btnAddAdmin = (Button) ViewBindings.findChildViewById(rootView, id);
			if (btnAddAdmin == null)
			{
				// The first absent view ends bind and later IDs are never checked, so the
				// exception reports only one missing view even when several are gone.
				break missingId;
			}

			id = ViewIds.btn_add_admin_email;
			Button btnAddAdminEmail = (Button) ViewBindings.findChildViewById(rootView, id);
			if (btnAddAdminEmail == null)
			{
				break missingId;
			}

			id = ViewIds.et_admin_email;
			EditText etAdminEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (etAdminEmail == null)
			{
				// Example: if both buttons are found but et_admin_email is absent, id is left at
				// ViewIds.et_admin_email, and the exception names that entry.
				break missingId;
			}

			// This view, like several later ones, is looked up but not passed to the constructor.
			// The binding has no field for it, yet bind still fails when the layout lacks it.
			id = ViewIds.iv_admin_empty;
			ImageView ivAdminEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivAdminEmpty == null)
			{
				break missingId;
			}

			id = ViewIds.iv_bill_error;
			ImageView ivBillError = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivBillError == null)
			{
				break missingId;
			}

			id = ViewIds.iv_close_add_admin;
			ImageView ivCloseAddAdmin = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivCloseAddAdmin == null)
			{
				break missingId;
			}

			id = ViewIds.iv_report_empty;
			ImageView ivReportEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivReportEmpty == null)
			{
				break missingId;
			}

			id = ViewIds.ll_admin;
			LinearLayout llAdmin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llAdmin == null)
			{
				break missingId;
			}

			id = ViewIds.ll_admin_empty;
			LinearLayout llAdminEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llAdminEmpty == null)
			{
				break missingId;
			}

			id = ViewIds.ll_bill_error;
			LinearLayout llBillError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llBillError == null)
			{
				break missingId;
			}

			id = ViewIds.ll_bill_loading;
			LinearLayout llBillLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llBillLoading == null)
			{
				break missingId;
			}

			id = ViewIds.ll_bill_success;
			LinearLayout llBillSuccess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llBillSuccess == null)
			{
				break missingId;
			}

			id = ViewIds.ll_empty;
			LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llEmpty == null)
			{
				break missingId;
			}

			id = ViewIds.ll_empty_loading;
			LinearLayout llEmptyLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llEmptyLoading == null)
			{
				break missingId;
			}

			id = ViewIds.ll_form;
			LinearLayout llForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llForm == null)
			{
				break missingId;
			}

			id = ViewIds.ll_report;
			LinearLayout llReport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llReport == null)
			{
				break missingId;
			}

			id = ViewIds.ll_report_empty;
			LinearLayout llReportEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llReportEmpty == null)
			{
				break missingId;
			}

			id = ViewIds.ll_report_loading;
			LinearLayout llReportLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llReportLoading == null)
			{
				break missingId;
			}

			// Animation views are looked up like plain views, so the layout must declare these IDs
			// on LottieAnimationView elements for the casts to hold.
			id = ViewIds.lv_bill_loading;
			LottieAnimationView lvBillLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
			if (lvBillLoading == null)
			{
				break missingId;
			}

			id = ViewIds.lv_empty_loading;
			LottieAnimationView lvEmptyLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
			if (lvEmptyLoading == null)
			{
				break missingId;
			}

			id = ViewIds.lv_loading;
			LottieAnimationView lvLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
			if (lvLoading == null)
			{
				break missingId;
			}

			id = ViewIds.nv_parent;
			NestedScrollView nvParent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
			if (nvParent == null)
			{
				break missingId;
			}

			id = ViewIds.rl_add_admin;
			RelativeLayout rlAddAdmin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlAddAdmin == null)
			{
				break missingId;
			}

			id = ViewIds.rl_parent;
			RelativeLayout rlParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlParent == null)
			{
				break missingId;
			}

			id = ViewIds.rv_bill;
			RecyclerView rvBill = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvBill == null)
			{
				break missingId;
			}

			id = ViewIds.rv_list_admin;
			RecyclerView rvListAdmin = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvListAdmin == null)
			{
				break missingId;
			}

			id = ViewIds.rv_list_report;
			RecyclerView rvListReport = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvListReport == null)
			{
				break missingId;
			}

			// There is no lookup here: the root passed in is itself the SwipeRefreshLayout. bind
			// therefore needs a root of that type and throws ClassCastException otherwise, and
			// this same object is what getRoot returns.
			SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

			id = ViewIds.welreTixLayout;
			// The included item is fetched as a plain View because only its presence is checked at
			// this point, before it is wrapped.
			View welreTixLayout = ViewBindings.findChildViewById(rootView, id);
			if (welreTixLayout == null)
			{
				break missingId;
			}
			// TaxItemBinding.bind resolves the included item's children from the found view. The
			// resulting binding, not the raw view, is what the welreTixLayout field keeps.
			TaxItemBinding binding_welreTixLayout = TaxItemBinding.bind(welreTixLayout);

			id = ViewIds.tv_admin_empty_detail;
			TextView tvAdminEmptyDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvAdminEmptyDetail == null)
			{
				break missingId;
			}

			id = ViewIds.tv_admin_empty_title;
			TextView tvAdminEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvAdminEmptyTitle == null)
			{
				break missingId;
			}

			id = ViewIds.tv_bill_error;
			TextView tvBillError = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvBillError == null)
			{
				break missingId;
			}

			id = ViewIds.tv_empty_action;
			TextView tvEmptyAction = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvEmptyAction == null)
			{
				break missingId;
			}

			id = ViewIds.tv_inquiry_download;
			TextView tvInquiryDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvInquiryDownload == null)
			{
				break missingId;
			}

			id = ViewIds.tv_report_empty_action;
			TextView tvReportEmptyAction = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvReportEmptyAction == null)
			{
				break missingId;
			}

			id = ViewIds.tv_report_empty_detail;
			TextView tvReportEmptyDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvReportEmptyDetail == null)
			{
				break missingId;
			}

			id = ViewIds.tv_report_empty_title;
			TextView tvReportEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvReportEmptyTitle == null)
			{
				break missingId;
			}

			// Reached only after every lookup has succeeded. The arguments follow the
			// constructor's parameter order exactly, with the nested binding in place of the
			// included view.
			return new FragmentAddAdminBinding(btnAddAdmin, btnAddAdminEmail, etAdminEmail, ivBillError, ivCloseAddAdmin, llAdmin, llBillError, llBillLoading, llBillSuccess, llEmpty, llEmptyLoading,
					llReport, llReportEmpty, llReportLoading, nvParent, rlAddAdmin, rvBill, rvListAdmin, rvListReport, swipeRefresh, binding_welreTixLayout, tvBillError, tvEmptyAction,
					tvInquiryDownload);
		}
		// The numeric ID is turned into its full resource name so the message is readable.
		// Resources.getResourceName throws if the ID is unknown to rootView's resources.
		String missingId = rootView.getResources().getResourceName(id);
		// bind throws here instead of returning null, so callers never receive a partly bound
		// object.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public final Button btnAddAdmin;

	public final Button btnAddAdminEmail;

	public final EditText etAdminEmail;

	public final ImageView ivBillError;

	public final ImageView ivCloseAddAdmin;

	public final LinearLayout llAdmin;

	public final LinearLayout llBillError;

	public final LinearLayout llBillLoading;

	public final LinearLayout llBillSuccess;

	public final LinearLayout llEmpty;

	public final LinearLayout llEmptyLoading;

	public final LinearLayout llReport;

	public final LinearLayout llReportEmpty;

	public final LinearLayout llReportLoading;

	public final NestedScrollView nvParent;

	public final RelativeLayout rlAddAdmin;

	public final RecyclerView rvBill;

	public final RecyclerView rvListAdmin;

	public final RecyclerView rvListReport;

	/**
	 * This is the same object as the rootView given to bind, kept both as a field and as the value
	 * that getRoot returns.
	 */
	public final SwipeRefreshLayout swipeRefresh;

	/**
	 * Holds the nested binding for the included item, which gives typed access to that item's own
	 * children.
	 */
	public final TaxItemBinding welreTixLayout;

	public final TextView tvBillError;

	public final TextView tvEmptyAction;

	public final TextView tvInquiryDownload;

	@Override
	public SwipeRefreshLayout getRoot()
	{
		// The return type is narrowed to SwipeRefreshLayout, so callers can use the refresh
		// methods on the root without a cast.
		return swipeRefresh;
	}
}
