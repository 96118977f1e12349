// Stand-in for the Dailymotion player SDK: the log levels that Dailymotion.setLogLevel takes.
package com.dailymotion.player.android.sdk

enum class LogLevel { All, Error, Warning, None }
