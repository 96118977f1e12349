package com.ldf.evenementiel.broadcast.state

/**
 * ViewBroadcastModel is the base type of the items shown in the broadcast list.
 *
 */
abstract class ViewBroadcastModel
