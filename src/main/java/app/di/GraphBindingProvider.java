package app.di;

import app.appconfig.GetAppConfigWithFallbackUseCase;
import app.article3.ArticleItemMapper;
import app.bookmark2.ObserveSelectedSelroDorId;

import javax.inject.Provider;

/**
 * The provider of one binding id of ServiceGraph. Only the ids whose class the graph's own code
 * names are known (9 and 11 in ServiceGraph.createDispatchingCallback, 105 in
 * ServiceGraph.createArticleComposable); each is the graph's one instance of its class.
 * Everything else is reached by class through the named providers and ServiceFactory.
 */
public final class GraphBindingProvider implements Provider<Object> {
    public final ServiceGraph graph;
    public final int id;

    public GraphBindingProvider(ServiceGraph graph, int id) {
        this.graph = graph;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 9:
                return graph.graph.get(ObserveSelectedSelroDorId.class);
            case 11:
                return graph.graph.get(GetAppConfigWithFallbackUseCase.class);
            case 105:
                return graph.graph.get(ArticleItemMapper.class);
            default:
                throw new AssertionError(this.id);
        }
    }
}
