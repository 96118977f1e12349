/*
 * Copies a server invalid-parameter record's name, type and title into the domain InvalidParam,
 * field for field.
 */
package app.mapping2

import app.menu.InvalidParam
import com.ldf.tele7.network.model.account.InvalidParamServer

class InvalidParamMapper:(InvalidParamServer)->InvalidParam{
    override fun invoke(invalidParamServer:InvalidParamServer)=
        InvalidParam(invalidParamServer.name,invalidParamServer.type,invalidParamServer.title)}
