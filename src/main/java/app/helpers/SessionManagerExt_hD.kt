package app.helpers

import com.evneren.master4d.server.response.UserCover

// The names the dispatchers give saveUserInfo: the signed-in user is stored for the session.
fun SessionManager.setUserCover(userInfo: UserCover?) = saveUserInfo(userInfo)
fun SessionManager.saveUser(userInfo: UserCover?) = saveUserInfo(userInfo)
