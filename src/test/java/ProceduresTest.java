import static org.junit.jupiter.api.Assertions.*;

import cdata.jdbc.instagram.InstagramSPResultSet;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProceduresTest extends StubTestBase {
	/**
	 * Appended after GraphURL by url(). A pair that differs from the data file's client_id and
	 * client_secret makes the stub answer "Error validating client secret." instead of issuing a
	 * token.
	 */
	static final String APP = "OAuthClientId=stub-app;OAuthClientSecret=stub-secret";

	@Test
	void buildsTheAuthorizationUrl() throws Exception {
		try (Connection c = DriverManager.getConnection(url(APP))) {
			ResultSet rs = c.createStatement().executeQuery("EXEC GetOAuthAuthorizationURL CallbackUrl = 'http://localhost/cb', Scope = 'instagram_basic pages_show_list', State = 'x1'");
			assertInstanceOf(InstagramSPResultSet.class, rs);
			// The expected URL shows the encoding: the callback URL's ':' and '/' become %3A and
			// %2F, and the space in Scope becomes '+'. The parameters appear in the order
			// client_id, redirect_uri, response_type, scope, state.
			assertEquals("https://www.facebook.com/dialog/oauth?client_id=stub-app&redirect_uri=http%3A%2F%2Flocalhost%2Fcb&response_type=code&scope=instagram_basic+pages_show_list&state=x1",
				rows(rs).get(0).get("URL"));
		}
	}

	@Test
	void exchangesACodeAndRefreshesTheTokenForOnesThatWork() throws Exception {
		try (Connection c = DriverManager.getConnection(url(APP)); Statement s = c.createStatement()) {
			// The stub removes a code from its list once it has been exchanged. A second exchange
			// of 'stub-code-2', as in the assertThrows below, therefore fails, so the order of
			// these steps matters.
			Map<String,String> got = rows(s.executeQuery("EXEC GetOAuthAccessToken AuthMode = 'WEB', Verifier = 'stub-code-2', CallbackUrl = 'http://localhost/cb'")).get(0);
			// 5184000 is the expires_in the stub returns for every token it issues.
			assertEquals("5184000", got.get("ExpiresIn"));
			try (Connection user = DriverManager.getConnection(url("OAuthAccessToken=" + got.get("OAuthAccessToken")))) {
				assertFalse(rows(user.createStatement().executeQuery("SELECT Id FROM Media")).isEmpty());
			}
			assertThrows(SQLException.class, () -> s.executeQuery("EXEC GetOAuthAccessToken Verifier = 'stub-code-2', CallbackUrl = 'http://localhost/cb'"));
			// The stub numbers each new token from a counter it also uses for comment ids, so a
			// token issued later never equals an earlier one from the same run.
			String refreshed = rows(s.executeQuery("EXEC RefreshOAuthAccessToken OAuthRefreshToken = '" + got.get("OAuthRefreshToken") + "'")).get(0).get("OAuthAccessToken");
			assertNotEquals(got.get("OAuthAccessToken"), refreshed);
			try (Connection user = DriverManager.getConnection(url("OAuthAccessToken=" + refreshed))) {
				// An empty Sys_Connect result means the refreshed token was accepted. A rejected
				// token would throw instead.
				assertTrue(rows(user.createStatement().executeQuery("SELECT * FROM Sys_Connect")).isEmpty());
			}
			SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("EXEC RefreshOAuthAccessToken"));
			assertEquals("The procedure RefreshOAuthAccessToken requires OAuthRefreshToken.", e.getMessage());
		}
	}

	@Test
	void theLicenceServerRefusesAndNothingIsWritten(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("licence.lic");
		// The stub answers every request under /license with status 403 and a message that starts
		// "The licence server refuses", whatever the parameters.
		try (Connection c = DriverManager.getConnection(url("LicenseURL=http://localhost:" + stub.port() + "/license")); Statement s = c.createStatement()) {
			SQLException activate = assertThrows(SQLException.class, () -> s.executeQuery("EXEC SYS_ACTIVATELICENSE ProductKey = 'ABCD-1234', FileLocation = '" + file + "'"));
			assertTrue(activate.getMessage().startsWith("The licence server refuses"), activate.getMessage());
			SQLException trial = assertThrows(SQLException.class, () -> s.executeQuery("EXEC SYS_INSTALLTRIALLICENSE Name = 'Ada', Email = 'ada@example.test', FileLocation = '" + file + "'"));
			assertEquals(activate.getMessage(), trial.getMessage());
			// Leaving out Email gives the same "requires" message form as RefreshOAuthAccessToken
			// does without its token.
			SQLException missing = assertThrows(SQLException.class, () -> s.executeQuery("EXEC SYS_INSTALLTRIALLICENSE Name = 'Ada', FileLocation = '" + file + "'"));
			assertEquals("The procedure SYS_INSTALLTRIALLICENSE requires Email.", missing.getMessage());
		}
		// Both refusals must leave no licence file behind at FileLocation.
		assertFalse(Files.exists(file));
	}
}
