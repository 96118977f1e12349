/*
 * Holds the suspended state of ExplorerViewModel.loadPages$tele7, with L$0 to L$2, label and
 * result kept between calls. invokeSuspend stores the incoming result, sets label's sign bit, and
 * then calls loadPages$tele7 again, passing this same object.
 */
package app.explorer.ui;

import com.ldf.tele7.domain.model.appconfig.AppConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAppConfigContinuation extends ContinuationImpl {
   public Object L$0;
   public AppConfig L$1;
   public String L$2;
   public int label;
   public final ExplorerViewModel owner;
   public Object result;

   public LoadAppConfigContinuation(ExplorerViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadPages$tele7(this);
   }
}
