package com.pririren.singemall.server;

/** The stand-in's routes for the account screens. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
    }
}
