/*
 * Holds a single mutable channel tag string.
 */
package channel.tag

class ChannelTag(var channelTag: String)
