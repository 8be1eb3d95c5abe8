/*
 * Sorts attachment upload failures into retryable and non-retryable cases; because the class is
 * sealed, a when over it needs only these two branches.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport

// Custom exceptions for distinguishing error types
sealed class AttachmentUploadException(message: String) : Exception(message) {
    class NonRetryableAttachmentsUploadException(message: String) : AttachmentUploadException(message)
    class RetryableAttachmentsUploadException(message: String) : AttachmentUploadException(message)
}
