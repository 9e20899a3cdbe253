package com.fensato.hyfy;

import com.sun.net.httpserver.HttpServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import configserver.ConfigServer;

/**
 * Before any test or the start runs, starts the config-server stand-in on loopback and points
 * the app's setting at it. It serves a copy of the data file, which tests may rewrite.
 */
public class ConfigServerListener extends RunListener {
    public static final Path DATA_FILE = Paths.get("target", "config.json");

    @Override
    public void testRunStarted(Description description) throws Exception {
        // Tests rewrite the copy, so ConfigServer's own data file stays as it is.
        Files.copy(ConfigServer.DATA_FILE, DATA_FILE, StandardCopyOption.REPLACE_EXISTING);
        // Port 0 lets the system pick a free port, which is read back on the next line.
        HttpServer server = ConfigServer.start(0, DATA_FILE);
        System.setProperty("hyfy.configUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/home/getconfig/");
    }
}
