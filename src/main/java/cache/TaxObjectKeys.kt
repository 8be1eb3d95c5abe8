package cache

import talberel.TaxUrls

/** The prefix of every cached list of the signed-in user's tax objects. */
fun taxObjectListKey(): String = TaxUrls.objekPajakUserUrl

/** The cached list of the signed-in user's tax objects in local government [kabupatenKotaId]. */
fun areaTaxObjectKey(kabupatenKotaId: Int): String = TaxUrls.userTaxObjectsKey(kabupatenKotaId)
