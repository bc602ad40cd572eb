/*
 * JUnit 4 tests that drive a GraphModeler window through its Open, Export and Clear Log menu items
 * and read its log text area, using Fixtures to answer the file dialogs. Each test gets a fresh
 * window and temporary folder, opens one of the fixture graphs, and checks the written OBJ/MTL,
 * script or .speck files by counting line prefixes. checkObj is the shared OBJ check: it verifies
 * the vertex count, that every face index is in range, and that every material used is defined.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The converter window, used through its menus and file dialogs.
 */
public class GraphModelerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private GraphModeler window;

	@Before
	public void open() {
		// A new window per test keeps the log and the opened file from leaking between tests.
		window = new GraphModeler();
	}

	@After
	public void close() {
		window.dispose();
	}

	private String log() {
		// The first JTextArea in the content pane is taken to be the log.
		return Fixtures.find(window.getContentPane(), JTextArea.class).get(0).getText();
	}

	private void open(String name, String text) throws Exception {
		// With no filter named, the chooser's default filter is used for opening.
		Fixtures.menu(window, "Open", Fixtures.write(dir.getRoot(), name, text), null);
	}

	private File export(String name, String filter) {
		File file = new File(dir.getRoot(), name);
		Fixtures.menu(window, "Export", file, filter);
		return file;
	}

	/** every face's vertex index is within the vertices, every usemtl has its newmtl */
	private List<String> checkObj(String base, int vertices) throws Exception {
		List<String> obj = Fixtures.lines(new File(dir.getRoot(), base + ".obj"));
		List<String> mtl = Fixtures.lines(new File(dir.getRoot(), base + ".mtl"));
		// The OBJ must name its MTL, with the same base name, on its first line.
		assertEquals("mtllib " + base + ".mtl", obj.get(0));
		assertEquals(vertices, Fixtures.count(obj, "v "));
		for (String line : obj) {
			if (line.startsWith("f "))
				for (String corner : line.substring(2).split(" ")) {
					// A face corner reads "v//n", and the part before "//" is the 1-based vertex
					// index, so "5//2" gives 5.
					int v = Integer.parseInt(corner.split("//")[0]);
					assertTrue(line, v >= 1 && v <= vertices);
				}
			if (line.startsWith("usemtl "))
				assertTrue(line, mtl.contains("newmtl " + line.substring(7)));
		}
		return mtl;
	}

	@Test
	public void openLogsTheFileOrRefusesItsType() throws Exception {
		open("g.gml", Fixtures.GML);
		String path = new File(dir.getRoot(), "g.gml").getPath();
		assertTrue(log().contains("Input file set to : " + path + "."));
		assertEquals("g.gml", window.getTitle());
		// The .txt extension is refused whatever the content, which is empty here.
		open("g.txt", "");
		assertTrue(log().endsWith("Cannot read that file type.\n"));
	}

	@Test
	public void exportBeforeOpenAsksForAFile() {
		export("out.obj", "Wavefront");
		// With nothing opened, the log holds exactly this one message.
		assertEquals("No input file selected. Please open a graph file to read from.\n", log());
	}

	@Test
	public void exportsGmlToObjAndScript() throws Exception {
		open("g.gml", Fixtures.GML);
		export("g.obj", "Wavefront");
		// 3 nodes of 8 vertices, 3 edges of 12; red, green and the default white
		List<String> mtl = checkObj("g", 3 * 8 + 3 * 12);
		assertEquals(3, Fixtures.count(mtl, "newmtl "));
		assertTrue(mtl.contains("newmtl _255_0_0"));
		// node 2 lies off the origin; its first normal is still the -Y direction
		List<String> obj = Fixtures.lines(new File(dir.getRoot(), "g.obj"));
		// The normal after the -Z normal is checked for node 2, whose position is off the origin.
		assertEquals("vn 0.000000 -1.000000 0.000000", obj.get(obj.indexOf("vn 0.000000 0.000000 -1.000000") + 1));
		export("g.sct", "DigitalSky2");
		List<String> sct = Fixtures.lines(new File(dir.getRoot(), "g.sct"));
		assertEquals(14, Fixtures.count(sct, "\tScene Add Light"));
		assertEquals(2, Fixtures.count(sct, "\tScene Add Object") - 1 - 14);
	}

	@Test
	public void readsAndWritesDecimalPointsUnderACommaLocale() throws Exception {
		Locale locale = Locale.getDefault();
		// GERMANY writes numbers with a decimal comma, so any locale-dependent parsing or
		// formatting shows up in the output.
		Locale.setDefault(Locale.GERMANY);
		try {
			open("g.gml", Fixtures.GML);
			export("g.obj", "Wavefront");
		} finally {
			// Restoring the locale in finally keeps later tests out of the comma locale even if
			// open or export fails.
			Locale.setDefault(locale);
		}
		// the first edge's vertex at x - 0.1 of the node at the origin
		assertTrue(Fixtures.lines(new File(dir.getRoot(), "g.obj")).contains("v -0.100000 0.000000 0.000000"));
	}

	@Test
	public void exportsEveToObjAndScript() throws Exception {
		open("g.eve", Fixtures.EVE);
		export("g.obj", "Wavefront");
		List<String> mtl = checkObj("g", 3 * 8 + 2 * 12);
		// the edge colours, one of them followed by a comment
		assertTrue(mtl.contains("newmtl _128_128_128"));
		assertTrue(mtl.contains("newmtl _255_255_0"));
		// The name has no extension, and the writer appends .sct, which is the file read next.
		export("g", "DigitalSky2");
		List<String> sct = Fixtures.lines(new File(dir.getRoot(), "g.sct"));
		assertEquals(2, Fixtures.count(sct, "\tScene Remove \""));
	}

	@Test
	public void exportsGexfToPartiview() throws Exception {
		open("g.gexf", Fixtures.GEXF);
		export("g.speck", "Partiview");
		List<String> speck = Fixtures.lines(new File(dir.getRoot(), "g.speck"));
		// Index 5 is the first node line: two datavar lines and three colour entries (red, blue
		// and white) come before it.
		assertEquals("0.0 0.0 0.0 0 2.0 text Alpha", speck.get(5));
		// Both GEXF edges give one wire mesh each.
		assertEquals(2, Fixtures.count(speck, "mesh -c "));
	}

	@Test
	public void exportsTimeGraphWithOneCopyOfTheNodesPerSlice() throws Exception {
		open("g.gml", Fixtures.GML);
		Fixtures.menu(window, "Export Time Graph", new File(dir.getRoot(), "t.obj"), null);
		// slices at times 1, 2, 3 hold edges {1}, {1, 2}, {1, 3}
		checkObj("t", 3 * 3 * 8 + 5 * 12);
		List<String> sct = Fixtures.lines(new File(dir.getRoot(), "t.sct"));
		assertEquals(3 * 2, Fixtures.count(sct, "\tScene Remove \""));
	}

	@Test
	public void clearLogEmptiesTheLog() throws Exception {
		open("g.gml", Fixtures.GML);
		// Passing a null file means no file dialog is expected or answered.
		Fixtures.menu(window, "Clear Log", null, null);
		assertEquals("", log());
	}
}
