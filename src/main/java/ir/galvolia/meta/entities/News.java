package ir.galvolia.meta.entities;

/** One news post of CallbackNews.posts (JSON); no member is read by the app. */
public class News {
    public News() {
    }
}
