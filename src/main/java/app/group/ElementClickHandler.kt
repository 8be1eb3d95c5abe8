/*
 * Turns a tapped form element of a GroupDetailFragment into one action, picked by kind: selecting
 * it with a 300 ms debounce, opening the media viewer on its default value or attachment, or
 * opening a list through PrivaRaNavigator. As a Function1 it can be handed to the form as a click
 * callback, and invoke only forwards to onElementSelected. The debounce branch reads and replaces
 * the fragment's delayedAction and uses its delayHandler, so every handler built for the same
 * fragment shares one pending task.
 */
package app.group

import android.text.TextUtils
import app.config.PreferenceStore
import app.filecache.BlogFragmentNavigationLambda
import app.scan.ScanTask
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import app.privara.PrivaRaNavigator

/**
 * kind picks the action: 0 selects and debounces, 1 shows the default value, 2 shows the
 * attachment, any other opens the PrivaRaFragment list.
 */
class ElementClickHandler(
                private val fragment: GroupDetailFragment,
                private val kind: Int
            ) : Function1<ElementDomainDao?, Unit> {
                override fun invoke(element: ElementDomainDao?) {
                    onElementSelected(element)
                }

                fun onElementSelected(element: ElementDomainDao?) {
                    when (kind) {
                        0 -> {
                            // The selection is applied at once and only the follow-up
                            // GroupDetailTask waits. Cancelling the previous pending task before
                            // posting a new one means rapid taps produce one run, 300 ms after the
                            // last tap: taps at 0 ms and 200 ms leave a single run at 500 ms. The
                            // new task is stored in delayedAction so that the next tap can cancel
                            // it.
                            fragment.formView.setSelectedElement(element)
                            val pending = fragment.delayedAction
                            val handler = fragment.delayHandler

                            if (pending != null) {
                                handler.removeCallbacks(pending)
                            }
                            val task = GroupDetailTask(fragment, 1)
                            fragment.delayedAction = task
                            handler.postDelayed(task, 300L)
                        }

                        1 -> {
                            // A null element or a null defaultValue does nothing; the viewer only
                            // opens when there is a value to show.
                            if (element != null) {
                                val defaultValue = element.defaultValue
                                if (defaultValue != null) {
                                    fragment.showMediaViewer(
                                        defaultValue,
                                        null,
                                        0,
                                        NoOpLambda.NOOP_2,
                                        NoOpLambda.NOOP_3,
                                        null
                                    )
                                }
                            }
                        }

                        2 -> {
                            // This branch needs a non-null element. An element without an
                            // attachment returns without any action.
                            val localAttachment = element!!.attachmentDomainDao ?: return
                            val localPath = localAttachment.filePath

                            // With sendStatus 1 the viewer gets the same path for both path
                            // arguments, mode 0 and no-op callbacks. The branches below pick a
                            // different action based only on the shape of the path.
                            if (localAttachment.sendStatus == 1) {
                                val nd = NoOpLambda.NOOP_5
                                val nd_1 = NoOpLambda.NOOP_6

                                // The header is "CTL-BEARER " followed by the saved token, or an
                                // empty string when no token is stored. The last branch builds it
                                // the same way.
                                val token = PreferenceStore.getString("USER_TOKEN")
                                val authHeader = if (!TextUtils.isEmpty(token)) {
                                    "CTL-BEARER $token"
                                } else ""

                                fragment.showMediaViewer(
                                    localPath,
                                    localPath,
                                    0,
                                    nd,
                                    nd_1,
                                    authHeader
                                )
                            } else if (TextUtils.isEmpty(localPath)) {
                                fragment.launchAttachmentPicker()
                            } else if (localPath?.startsWith("/") != true) {
                                fragment.launchAttachmentPicker()
                            } else {
                                // An absolute local path opens the viewer in mode 1 with two real
                                // callbacks, BlogFragmentNavigationLambda of kind 8 and a ScanTask
                                // of kind 3 that holds this element.
                                val first = BlogFragmentNavigationLambda(fragment, 8)
                                val second = ScanTask(3, element, fragment)

                                val token = PreferenceStore.getString("USER_TOKEN")
                                val authHeader = if (!TextUtils.isEmpty(token)) {
                                    "CTL-BEARER $token"
                                } else ""

                                fragment.showMediaViewer(
                                    localPath,
                                    localPath,
                                    1,
                                    first,
                                    second,
                                    authHeader
                                )
                            }
                        }

                        else -> {
                            // Every kind other than 0, 1 and 2 lands here, and the element is
                            // passed on as is, even when null.
                            PrivaRaNavigator.openList(
                                fragment,
                                element
                            )
                        }
                    }
                }
            }
