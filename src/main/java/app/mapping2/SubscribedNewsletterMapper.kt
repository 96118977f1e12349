/*
 * Turns every selected newsletter, except those with id -1, into a subscription carrying its id
 * and typology, keeping input order.
 */
package app.mapping2

import app.menu.NewsletterSubscriptions
import app.menu.Newsletters

class SubscribedNewsletterMapper:(List<Newsletters>)->ArrayList<NewsletterSubscriptions>{
    override fun invoke(newsletters:List<Newsletters>)=filterSubscribed(newsletters)
    fun filterSubscribed(newsletters:List<Newsletters>):ArrayList<NewsletterSubscriptions>{
        // E.g. selected ids 3 and -1 plus unselected 5 give one subscription, for 3.
        val list=newsletters.filter{it.selected&&it.id!=-1}
        return list.mapTo(ArrayList<NewsletterSubscriptions>(
                list.size)){
            NewsletterSubscriptions(it.id,it.typology)}}}
