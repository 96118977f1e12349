/*
 * Turns every newsletter that is not selected, except those with id -1, into an unsubscription
 * carrying only its id, keeping input order.
 */
package app.mapping2

import app.menu.NewsletterUnsubscription
import app.menu.Newsletters

class UnsubscribedNewsletterMapper:(List<Newsletters>)->ArrayList<NewsletterUnsubscription>{
    override fun invoke(newsletters:List<Newsletters>)=filterUnsubscribed(newsletters)
    fun filterUnsubscribed(newsletters:List<Newsletters>):ArrayList<NewsletterUnsubscription>{
        // E.g. unselected ids 4 and -1 plus selected 7 give one entry, for 4.
        val list=newsletters.filter{!it.selected&&it.id!=-1}
        return list.mapTo(ArrayList<NewsletterUnsubscription>(
                list.size)){
            NewsletterUnsubscription(it.id)}}}
