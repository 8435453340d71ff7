/*
 * Checks how RsdSchemaCatalog finds scripts by file name, lists tables and views, and behaves for
 * a connector it does not know.
 */
import static org.junit.jupiter.api.Assertions.*;

import DravaZa.RsdSchemaCatalog;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class CatalogTest {
	@Test
	void looksUpScriptsByFileNameWithoutRegardToCase() throws Exception {
		RsdSchemaCatalog catalog = RsdSchemaCatalog.forInstagram();
		assertTrue(RsdSchemaCatalog.hasConnector("instagram"));
		assertTrue(catalog.getSchema("comments.rsd").contains("<rsb:info title=\"Comments\""));
		assertTrue(catalog.hasSchema("GetOAuthAccessToken.RSB"));
		// Only the case is ignored in a lookup; the name must still include its extension.
		assertNull(catalog.getSchema("Comments"));
		assertFalse(catalog.hasSchema(""));
		String[] names = catalog.getSchemaNames();
		assertEquals(34, names.length);
		// endsWith is case sensitive, so these 28 names come back with their extension in upper
		// case.
		assertEquals(28, Arrays.stream(names).filter(n -> n.endsWith(".RSD")).count());
	}

	@Test
	void listsTheTablesAndViews() throws Exception {
		RsdSchemaCatalog catalog = RsdSchemaCatalog.forConnector("INSTAGRAM");
		assertEquals(25, catalog.getViews().size());
		assertEquals(Arrays.asList("Comments", "Replies"), catalog.getViews().stream().filter(v -> v[0].equals("TABLE")).map(v -> v[2]).toList());
		// Catalogs for the same connector, named in either case, share one views list.
		assertSame(catalog.getViews(), RsdSchemaCatalog.forInstagram().getViews());
	}

	@Test
	void anUnknownConnectorGivesAnEmptyCatalog() throws Exception {
		// An unknown connector yields an empty catalog rather than an exception.
		RsdSchemaCatalog catalog = RsdSchemaCatalog.forConnector("Twitter");
		assertFalse(RsdSchemaCatalog.hasConnector("Twitter"));
		assertNull(catalog.getSchema("Comments.rsd"));
		assertEquals(0, catalog.getSchemaNames().length);
		assertTrue(catalog.getViews().isEmpty());
	}
}
