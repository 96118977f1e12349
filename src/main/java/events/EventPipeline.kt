package events

/** The bus on which the feed widgets hand each other the bridge parameters (one per process). */
class EventPipeline
