/* Stand-in for the OnePlusX (Ope) tracking SDK's user id source type (not served by Maven Central). */
package app.task

interface UserIdSource
