package com.gallano.kwark;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

/**
 * Asks SpigotMC's update API once, at construction, for the latest version of the resource and
 * compares it with the plugin's own version. The system property "kwark.update-url" replaces the
 * API address in front of the resource id.
 */
public class UpdateChecker {
  private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php?resource=";

  private final UpdateCheckResult updateCheckResult;
  private String latestVersionString;
  private String resourceURL;

  public UpdateChecker(int resourceId, Kwark plugin) {
    UpdateCheckResult result;
    try {
      URLConnection connection = new URL(System.getProperty("kwark.update-url", UPDATE_URL) + resourceId).openConnection();
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      try (InputStream in = connection.getInputStream()) {
        latestVersionString = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
      }
      resourceURL = "https://www.spigotmc.org/resources/" + resourceId;
      result = latestVersionString.equals(plugin.getDescription().getVersion()) ? UpdateCheckResult.UP_TO_DATE
          : UpdateCheckResult.OUT_DATED;
    } catch (IOException ex) {
      plugin.getLogger().log(Level.WARNING, "Could not check for updates: " + ex);
      result = UpdateCheckResult.UNREACHABLE;
    }
    updateCheckResult = result;
  }

  public UpdateCheckResult getUpdateCheckResult() {
    return updateCheckResult;
  }

  /**
   * @return the version the API named, or null when it gave no answer.
   */
  public String getLatestVersionString() {
    return latestVersionString;
  }

  /**
   * @return the resource's page, or null when the API gave no answer.
   */
  public String getResourceURL() {
    return resourceURL;
  }

  public enum UpdateCheckResult {
    UP_TO_DATE,
    OUT_DATED,
    UNREACHABLE
  }
}
