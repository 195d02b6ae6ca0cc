/*
 * Wires every route group into one server.
 */
package com.pririren.singemall.server;

/** Registers the stand-in's routes, one class per part of the app. */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer s) {
        AccountRoutes.register(s);
        HomeRoutes.register(s);
        CartRoutes.register(s);
        MoneyRoutes.register(s);
        MineRoutes.register(s);
        OrderRoutes.register(s);
    }
}
