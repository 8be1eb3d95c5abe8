package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * One entry of the Garrodor dashboard as sent by the server; read by the dashboard mapper.
 */
@Keep
class DashboardDao
