/*
 * Holds the text keys used to tag views and store preferences for form widgets, the action codes,
 * and helpers that build keys, check element authorization and set margins. Most key helpers
 * append an element id straight onto a prefix with no separator, so element 42 gives
 * "FORMBUILDER_WIDGET_TITLE_42" from getTitleKey. resolveAuthorization compares the current user
 * and officer against an element's authorization entries, and isElementAuthorized reduces its
 * result to a yes or no. setMarginsWithDefaults feeds setMargins, which converts dp to pixels.
 */
package app.form;

import android.view.View;
import android.view.ViewGroup;

import com.valdevel.domain_form_builder.data.ElementAuthorizationDomainDao;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.domain_user.data.OfficerDomainDao;
import com.valdevel.domain_user.data.UserDomainDao;
import com.valdevel.domain_user.data.UserRoleDomainDao;

import java.util.Iterator;

import session.ErrorMessages;
import app.ui.DimensionUtils;

public final class FormBuilderConstants {
    public static final String formKeyPrefix;
    public static final String titleKeyPrefix;
    public static final String viewKeyPrefix;
    public static final String titleDescKeyPrefix;
    public static final String mapKeyPrefix;
    public static final String supportMapFragmentKeyPrefix;
    public static final String mediaVideoKeyPrefix;
    public static final String mediaErrorLayoutKeyPrefix;
    public static final String mediaErrorLayoutTextKeyPrefix;
    public static final String infoListKeyPrefix;
    public static final String infoListTitleKeyPrefix;
    public static final String infoMapLayoutKeyPrefix;
    public static final String infoMapTextViewKeyPrefix;
    public static final String privaRaCardKeyPrefix;
    public static final String privaRaLayoutKeyPrefix;
    public static final String privaRaTextViewKeyPrefix;
    public static final int actionSelect;
    public static final int actionEdit;
    public static final int actionDelete;
    public static final int noId;
    public static final String areaLoadingSuffix;
    public static final String areaRefreshSuffix;
    public static final String areaDataSuffix;
    public static final String dropdownDataSuffix;
    public static final String recyclerDescriptionSuffix;
    public static final String fileElementDaoKey;
    public static final String selectedFileElementDaoKey;
    public static final String fileLayoutDownloadKeyPrefix;
    public static final String fileHintKey;
    public static final String fileCancelKey;
    public static final String fileUploadKey;
    /** Preference key of the group element being edited (its id, as text). */
    public static final String GROUP_ELEMENT_KEY = "FORMBUILDER_GROUP_ELEMENT";
    /** The group form opened with no item position: a new entry of the group. */
    public static final int GROUP_FORM_TYPE = -1;
    /** The file element whose attachment is being picked (the key ElementActionClickListener writes). */
    public static final String SELECTED_ELEMENT = "SELECTED_WIDGET_FILE_ELEMENT_DAO";

    static {
        // These four prefixes extend the bare "FORMBUILDER_WIDGET_" base that getWidgetKey uses,
        // so "FORMBUILDER_WIDGET_42" and "FORMBUILDER_WIDGET_TITLE_42" stay distinct keys for the
        // same element.
        formKeyPrefix = "FORMBUILDER_WIDGET_" + "FORM_";
        titleKeyPrefix = "FORMBUILDER_WIDGET_" + "TITLE_";
        viewKeyPrefix = "FORMBUILDER_WIDGET_" + "VIEW_";
        titleDescKeyPrefix = "FORMBUILDER_WIDGET_" + "TITLE_DESC_";
        mapKeyPrefix = "WIDGET_MAP_";
        supportMapFragmentKeyPrefix = "WIDGET_SUPPORT_MAP_FRAGMENT_ELEMENT_";
        mediaVideoKeyPrefix = "WIDGET_MEDIA_VIDEO_";
        mediaErrorLayoutKeyPrefix = "WIDGET_MEDIA_ERROR_LAYOUT_";
        mediaErrorLayoutTextKeyPrefix = "WIDGET_MEDIA_ERROR_LAYOUT_TEXT_";
        infoListKeyPrefix = "WIDGET_INFO_LIST_";
        infoListTitleKeyPrefix = "WIDGET_INFO_LIST_TITLE_";
        infoMapLayoutKeyPrefix = "WIDGET_INFO_MAP_LAYOUT_";
        infoMapTextViewKeyPrefix = "WIDGET_INFO_MAP_TEXTVIEW_";
        privaRaCardKeyPrefix = "WIDGET_PRIVARA_CARD_";
        privaRaLayoutKeyPrefix = "WIDGET_PRIVARA_LAYOUT_";
        privaRaTextViewKeyPrefix = "WIDGET_PRIVARA_TEXTVIEW_";
        // Action codes 1 to 3; noId marks the absence of an id.
        actionSelect = 1;
        actionEdit = 2;
        actionDelete = 3;
        noId = -1;
        areaLoadingSuffix = "_AREA_LOADING";
        areaRefreshSuffix = "_AREA_REFRESH";
        areaDataSuffix = "_AREA_DATA";
        dropdownDataSuffix = "_DROPDOWN_DATA";
        recyclerDescriptionSuffix = "_RECYCLER_DESCRIPTION";
        // This key has no trailing underscore, so getFileElementKey for element 7 yields
        // "WIDGET_FILE_ELEMENT_DAO7".
        fileElementDaoKey = "WIDGET_FILE_ELEMENT_DAO";
        // Same text as SELECTED_ELEMENT, written by ElementActionClickListener for codes 5 and
        // above.
        selectedFileElementDaoKey = "SELECTED_WIDGET_FILE_ELEMENT_DAO";
        fileLayoutDownloadKeyPrefix = "WIDGET_FILE_LAYOUT_DOWNLOAD_";
        fileHintKey = "WIDGET_FILE_HINT";
        fileCancelKey = "WIDGET_FILE_CANCEL";
        fileUploadKey = "WIDGET_FILE_UPLOAD";
    }

    // Returns 1 when one of the element's authorizations matches the current user,
    // otherwise the form's action for unauthorized elements; 0 without a user or officer.
    public static int resolveAuthorization(ElementDomainDao elementDomainDao, FormBuilderDomainDao formBuilderDomainDao) {
        OfficerDomainDao officerDomainDao;
        UserDomainDao v = ErrorMessages.getCurrentUser();
        // With no current user the result is 0, whatever the element's authorizations.
        if (v == null) {
            return 0;
        }
        UserDomainDao v2 = ErrorMessages.getCurrentUser();
        if (v2 != null) {
            officerDomainDao = v2.getOfficerDomainDao();
        } else {
            officerDomainDao = null;
        }
        // A user without an officer record also gets 0 before any authorization is checked.
        if (officerDomainDao == null) {
            return 0;
        }
        ElementAuthorizationDomainDao elementAuthorizationDomainDao = null;
        // Entries are checked in list order and the loop stops at the first match; the entry
        // itself is kept only to tell that a match occurred.
        Iterator<ElementAuthorizationDomainDao> it = elementDomainDao.getElementAuthorization().iterator();
        while (it.hasNext()) {
            ElementAuthorizationDomainDao authorization = it.next();
            int referenceType = authorization.getReferenceType();
            int referenceId = authorization.getReferenceId();
            boolean matches;
            // Reference types: 1 compares the user id, 2 the user's role ids, 3 the dinas id (or,
            // with id 0, the form's node-editable list), 4 the pegawai id, and every other type
            // the divisi id.
            if (referenceType == 1) {
                Integer id = v.getId();
                // A user with a null id never matches a type 1 entry.
                matches = id != null && referenceId == id.intValue();
            } else if (referenceType == 2) {
                matches = false;
                // A null role list or roles with null ids give no match.
                if (v.getRoles() != null) {
                    Iterator<UserRoleDomainDao> it2 = v.getRoles().iterator();
                    while (it2.hasNext()) {
                        UserRoleDomainDao next = it2.next();
                        if (next.getId() == null) {
                            continue;
                        }
                        Integer roleId = next.getId();
                        if (roleId != null && roleId.intValue() == referenceId) {
                            matches = true;
                            break;
                        }
                    }
                }
            } else if (referenceType == 3) {
                // Reference id 0 does not name a dinas here; it means the element's own id must be
                // in the form's node-editable element ids.
                if (referenceId == 0) {
                    matches = formBuilderDomainDao.getNodeEditableElementIds().contains(Integer.valueOf(elementDomainDao.getElementId()));
                } else {
                    matches = referenceId == officerDomainDao.getDinasId();
                }
            } else if (referenceType == 4) {
                matches = referenceId == officerDomainDao.getPegawaiId();
            } else {
                matches = referenceId == officerDomainDao.getDivisiId();
            }
            if (matches) {
                elementAuthorizationDomainDao = authorization;
                break;
            }
        }
        if (elementAuthorizationDomainDao != null) {
            return 1;
        }
        // With no match the form's value decides, so if that value is 1 an element with no
        // matching entry still counts as authorized in isElementAuthorized.
        return formBuilderDomainDao.getNodeUnauthElementAction();
    }

    public static boolean isElementAuthorized(ElementDomainDao elementDomainDao, FormBuilderDomainDao formBuilderDomainDao) {
        // A null form is replaced by a freshly built FormBuilderDomainDao so the fallback read in
        // resolveAuthorization does not fail.
        return resolveAuthorization(elementDomainDao,
                formBuilderDomainDao == null ? new FormBuilderDomainDao() : formBuilderDomainDao) == 1;
    }

    public static String getTitleDescKey(ElementDomainDao elementDomainDao) {
        int elementId = elementDomainDao.getElementId();
        return titleDescKeyPrefix + elementId;
    }

    public static String getIndexedWidgetKey(ElementDomainDao elementDomainDao, int i) {
        // Element 42 with index 3 gives "FORMBUILDER_WIDGET_42_3".
        return getWidgetKey(elementDomainDao) + "_" + i;
    }

    public static String getWidgetKeyById(int elementId) {
        return "FORMBUILDER_WIDGET_" + elementId;
    }

    public static String getWidgetKey(ElementDomainDao element) {
        return "FORMBUILDER_WIDGET_" + element.getElementId();
    }

    public static String getTitleKeyById(int id) {
        return titleKeyPrefix + id;
    }

    public static String getTitleKey(ElementDomainDao elementDomainDao) {
        int elementId = elementDomainDao.getElementId();
        return titleKeyPrefix + elementId;
    }

    public static String getFileElementKey(ElementDomainDao elementDomainDao) {
        int elementId = elementDomainDao.getElementId();
        return fileElementDaoKey + elementId;
    }

    public static String getFormKey(FormBuilderDomainDao formBuilderDomainDao) {
        int formId = formBuilderDomainDao.getFormId();
        return formKeyPrefix + formId;
    }

    /**
     * Takes a raw id; MapClickListener passes an element id, giving for example
     * "WIDGET_INFO_MAP_LAYOUT_42".
     */
    public static String getInfoMapLayoutKey(int i) {
        return infoMapLayoutKeyPrefix + i;
    }

    public static String getMediaErrorLayoutTextKey(ElementDomainDao elementDomainDao) {
        int elementId = elementDomainDao.getElementId();
        return mediaErrorLayoutTextKeyPrefix + elementId;
    }

    public static String getPrivaRaTextViewKey(int i) {
        return privaRaTextViewKeyPrefix + i;
    }

    // Margins are in dp; values of 0 or less leave the current margin unchanged.
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Only positive values are applied, so this method can never set a margin to 0; a value of
        // 0 or less keeps whatever margin is there.
        if (left > 0) {
            marginLayoutParams.leftMargin = DimensionUtils.dpToPx(left);
        }
        if (top > 0) {
            marginLayoutParams.topMargin = DimensionUtils.dpToPx(top);
        }
        if (right > 0) {
            marginLayoutParams.rightMargin = DimensionUtils.dpToPx(right);
        }
        if (bottom > 0) {
            marginLayoutParams.bottomMargin = DimensionUtils.dpToPx(bottom);
        }
        // Setting the params back makes the view apply the changed margins.
        view.setLayoutParams(marginLayoutParams);
    }

    // Each set bit of defaultsMask replaces the matching margin argument with 0.
    public static void setMarginsWithDefaults(View view, int left, int top, int right, int bottom, int defaultsMask) {
        // Because setMargins skips zeros, a set bit keeps the current margin: mask 5 (bits 1 and
        // 4) leaves left and right unchanged and applies only top and bottom.
        setMargins(view, (defaultsMask & 1) != 0 ? 0 : left, (defaultsMask & 2) != 0 ? 0 : top,
                (defaultsMask & 4) != 0 ? 0 : right, (defaultsMask & 8) != 0 ? 0 : bottom);
    }

    public static int generateNegativeViewId() {
        // View.generateViewId hands out positive ids, so the negated value is always negative and
        // cannot equal one of them.
        return View.generateViewId() * -1;
    }
}
