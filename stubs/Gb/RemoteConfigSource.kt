/* Stand-in for the OnePlusX (Ope) tracking SDK's remote config source type (not served by Maven Central); its users cast it to the repository. */
package Gb

interface RemoteConfigSource
