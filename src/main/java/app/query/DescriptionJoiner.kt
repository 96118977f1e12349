package app.query

// Joins element descriptions with ", " while folding a spec into its text form
object DescriptionJoiner:(Any?,Any?)->Any?{ override fun invoke(acc:Any?,element:Any?):Any? {return if((acc as String).isEmpty())
    (element as Element).toString() else acc+", "+element}}
