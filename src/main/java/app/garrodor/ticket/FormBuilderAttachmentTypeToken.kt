package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao

/**
 * An empty subclass that fixes com.google.gson.reflect.TypeToken's type argument to FormBuilderAttachmentDomainDao.
 */
internal class FormBuilderAttachmentTypeToken : com.google.gson.reflect.TypeToken<FormBuilderAttachmentDomainDao>()
