// Stand-in for the app's user service (not here): users in memory; user/verifyPhone, register,
// login and thirdLogin answered as the app's models read them. No SMS: any captcha is taken.
package userservice

import com.alibaba.fastjson.JSON
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class UserService {
    private val users = ArrayList<Map<String, String>>()
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/user/") { exchange ->
            val form = exchange.requestURI.rawQuery.orEmpty() + "&" + String(exchange.requestBody.readBytes())
            val params = form.split("&").map { it.split("=") }.filter { it.size == 2 }
                .associate { it[0] to URLDecoder.decode(it[1], "UTF-8") }
            val body = JSON.toJSONString(answer(exchange.requestURI.path.removePrefix("/user/"), params)).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    private fun answer(path: String, params: Map<String, String>): Map<String, Any?> {
        val phone = params["phone"].orEmpty()
        val user = users.find { it["phone"] == phone }
        return when {
            path == "thirdLogin" && params["openid"].isNullOrEmpty() -> fail("缺少openid")
            path == "thirdLogin" -> users.find { it[params["type"]] == params["openid"] }
                .let { ok(mapOf("isRegister" to (it != null), "user" to it?.minus("password"))) }
            phone.isEmpty() -> fail("请输入手机号")
            path == "verifyPhone" -> ok(mapOf("result" to (user != null)))
            path == "login" -> if (user == null) fail("手机号未注册")
                else if (user["password"] != params["password"]) fail("密码错误") else ok(user - "password")
            path != "register" -> fail("未知请求")
            user != null -> fail("手机号已注册")
            params["password"].isNullOrEmpty() || params["captcha"].isNullOrEmpty() -> fail("请填写密码和验证码")
            else -> params.filterKeys { it in listOf("phone", "password", "weixin", "weibo", "qq", "headimgurl") }
                .filterValues(String::isNotEmpty).also { users += it }.let { ok(it - "password") }
        }
    }

    private fun ok(data: Any?) = mapOf("success" to true, "code" to 200, "data" to data)

    private fun fail(msg: String) = mapOf("success" to false, "code" to 300, "msg" to msg)
}
