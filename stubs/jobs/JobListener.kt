/* Stand-in for Glide's job listener type (package-private in the served library). */
package jobs

interface JobListener
