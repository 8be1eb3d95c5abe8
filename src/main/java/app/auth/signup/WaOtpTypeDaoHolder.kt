/*
 * Captures the generic type WaOtpTypeDomainDao for Gson through TypeToken.
 */
package app.auth.signup

import com.google.gson.reflect.TypeToken
import com.valdevel.domain_user.data.WaOtpTypeDomainDao

class WaOtpTypeDaoHolder : TypeToken<WaOtpTypeDomainDao>()
