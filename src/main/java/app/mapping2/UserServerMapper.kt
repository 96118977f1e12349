/*
 * Builds a domain User from a server user's crm block; dates are converted only when present, and
 * missing text fields become empty strings.
 */
package app.mapping2

import app.menu.Gender
import app.menu.User
import app.menu.UserNewsletter
import util.date.DateUtils
import com.ldf.tele7.network.model.account.UserServer

class UserServerMapper:(UserServer)->User{
    /**
     * Gender is matched by numeric value in Gender.all, falling back to UNDEFINED when absent or
     * unmatched; newsletters with a non-null removed field are dropped, and a null list gives an
     * empty one.
     */
    override fun invoke(userServer:UserServer)=userServer.run{val crm=crm
        User(id,uuid,email,
            crm.created?.let{DateUtils.toLocalDateTime(it)},
            crm.modified?.let{DateUtils.toLocalDateTime(it)},
            crm.lastActivity?.let{DateUtils.toLocalDateTime(it)},
            crm.firstName.orEmpty(),crm.lastName.orEmpty(),
            crm.birthdate?.let{DateUtils.toLocalDateTime(it)},
            crm.gender?.toInt()?.let{Gender.all.find{g->g.value==it}}?:Gender.UNDEFINED,
            crm.phoneNumber.orEmpty(),crm.address.orEmpty(),crm.zipCode.orEmpty(),crm.city.orEmpty(),
            crm.country.orEmpty(),
            crm.newsletters?.let{list->list.filter{n->n.removed==null}.map{UserNewsletter(it.id)}}
                ?:emptyList<UserNewsletter>())}}
