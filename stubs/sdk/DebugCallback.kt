/* Stand-in for the OnePlusX (Ope) tracking SDK's app lifecycle listener type (not served by Maven Central). */
package sdk

interface DebugCallback
