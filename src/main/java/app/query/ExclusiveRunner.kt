package app.query

import Zd.A_2
import Zd.C_2
import java.util.concurrent.atomic.AtomicReference

internal class ExclusiveRunner(private val transform:(A_2)->Any?,
                               private val slot:AtomicReference<GetChannelsForPackIdUseCase?>,
                               private val operation:suspend(Any?)->Any?):suspend (A_2)->Any?{
    override suspend fun invoke(scope:A_2):Any?{
        // Each call builds a fresh session that replaces whatever session the slot held.
        val session=GetChannelsForPackIdUseCase(C_2.o(scope.v()),
                                        transform(scope))
        // Cancel the previous session and wait until it has finished
        slot.getAndSet(session)?.let{val job=it.job; job.a(null); job.q()}
        // Cleared in finally so a failed or cancelled operation still releases the slot.
        return try{operation(session.value)}finally{removeAction(session)}}
    // Clears the slot only while it still holds this session
    private fun removeAction(session:GetChannelsForPackIdUseCase){
        while(true){
            // Also stops when another session has already replaced this one.
            if(slot.compareAndSet(session,null) || slot.get()!=session) break}}}
