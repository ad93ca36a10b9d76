/*
 * Exposes one shared EduApiServer, built through HttpClient from BASE_URL on first access.
 */
@file:JvmName("EduApiServerKt")

package ydb.merchants.com.net

val EduApi = HttpClient.Build.createApiServer(EduApiServer::class.java, ApiUrl.BASE_URL) as EduApiServer
