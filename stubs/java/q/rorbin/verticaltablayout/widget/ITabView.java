// Stand-in for VerticalTabLayout's ITabView: written for this app from its callers.
package q.rorbin.verticaltablayout.widget;

/** Holds the tab description types a TabAdapter returns. */
public interface ITabView {

    /** Badge type; the app returns none. */
    class TabBadge {
    }

    /** Icon type; the app returns none. */
    class TabIcon {
    }

    class TabTitle {

        private final String content;

        private TabTitle(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public static class Builder {

            private String content;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(content);
            }
        }
    }
}
