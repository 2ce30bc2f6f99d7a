// Stand-in for UMeng's platforms (no registry serves the SDK).
package com.umeng.socialize.bean

enum class SHARE_MEDIA { WEIXIN, QQ, SINA }
