/* Stand-in for the OnePlusX (Ope) tracking SDK's app facts (not served by Maven Central): the app's version and id, sent with each event. */
package device

class DeviceReport(val version: String?, val appId: String)
