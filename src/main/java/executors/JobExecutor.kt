package executors

// The shrunk name of Glide's executor, which a job factory is handed for each kind of load.
typealias JobExecutor = com.bumptech.glide.load.engine.executor.GlideExecutor
