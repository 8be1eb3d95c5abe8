package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao

/**
 * An empty subclass that fixes lf.a_2's type argument to FormBuilderAttachmentDomainDao.
 */
internal class FormBuilderAttachmentTypeToken : lf.a_2<FormBuilderAttachmentDomainDao>()
