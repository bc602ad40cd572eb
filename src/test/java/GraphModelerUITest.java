/*
 * JUnit 4 tests that drive a GraphModelerUI window through its Open menu, its AWT checkboxes,
 * radio buttons, number field and weight spinners, and its Generate and Reset buttons, as well as
 * its static main. generate is the shared step: it saves to g through the file dialog, asserts the
 * number of edge meshes in g.speck, and returns the node lines split into fields. Expected values
 * come from the fixtures; for example, the GML weights of 1.5 to 4 become the spinner range.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The modeler window, used through its menu, option panels and buttons, and its command line.
 */
public class GraphModelerUITest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private GraphModelerUI window;

	@Before
	public void open() {
		window = new GraphModelerUI();
	}

	@After
	public void close() {
		window.dispose();
	}

	private void open(String name, String text) throws Exception {
		Fixtures.menu(window, "Open", Fixtures.write(dir.getRoot(), name, text), null);
	}

	private void check(String label, boolean state) {
		for (Checkbox c : Fixtures.find(window.getContentPane(), Checkbox.class))
			if (c.getLabel().equals(label))
				c.setState(state);
	}

	/** turns the time options on with the radio button and time slot given */
	private void time(String radio, String slot) {
		check("Use time graph options", true);
		for (JRadioButton r : Fixtures.find(window.getContentPane(), JRadioButton.class))
			if (r.getText().equals(radio))
				r.setSelected(true);
		// The first NumberField is taken to be the time slot, and a blank text empties it.
		Fixtures.find(window.getContentPane(), NumberField.class).get(0).setText(slot);
	}

	private List<JSpinner> spinners() {
		return Fixtures.find(window.getContentPane(), JSpinner.class);
	}

	/** presses Generate, saving as g: the node lines and the edge count of g.speck */
	private List<String[]> generate(int edges) throws Exception {
		Fixtures.press(window, "Generate", new File(dir.getRoot(), "g"));
		List<String> speck = Fixtures.lines(new File(dir.getRoot(), "g.speck"));
		List<String[]> nodes = new ArrayList<String[]>();
		for (String line : speck)
			if (line.split(" ").length >= 5 && !line.startsWith("eval") && !line.startsWith("mesh"))
				nodes.add(line.split(" "));
		assertEquals(edges, Fixtures.count(speck, "mesh -c"));
		return nodes;
	}

	@Test
	public void commandLineWritesTheMesh() throws Exception {
		Fixtures.write(dir.getRoot(), "s.gexf", Fixtures.GEXF);
		// The argument is a path without an extension; s.gexf is read and s.speck is written
		// beside it.
		GraphModelerUI.main(new String[] { new File(dir.getRoot(), "s").getPath() });
		List<String> speck = Fixtures.lines(new File(dir.getRoot(), "s.speck"));
		assertEquals("datavar 0 colorindex", speck.get(0));
		// Colour 0 is red, the first node's colour, with channels scaled to 0..1.
		assertEquals("eval cment 0 1.0 0.0 0.0", speck.get(2));
		assertEquals("10.0 5.0 1.0 1 1.0 text Beta", speck.get(6));
		// Node c has no colour, so it takes white, the third colour (index 2), and the default
		// radius of 1.
		assertEquals("-4.0 2.0 3.0 2 1.0", speck.get(7));
		// The edges are white too, so they share index 2.
		assertEquals("mesh -c 2 -s wire {", speck.get(8));
		assertEquals("0.0 0.0 0.0", speck.get(10));
		// The mesh vertices follow the "1 2" line: source a first, then target b.
		assertEquals("10.0 5.0 1.0", speck.get(11));
		assertEquals(2, Fixtures.count(speck, "mesh -c"));
	}

	@Test
	public void openSetsTheWeightRange() throws Exception {
		open("g.gml", Fixtures.GML);
		// The spinners hold the GML fixture's lowest and highest edge weights as doubles.
		assertEquals(1.5, spinners().get(0).getValue());
		assertEquals(4.0, spinners().get(1).getValue());
	}

	@Test
	public void generateWritesTheEdgeOptions() throws Exception {
		open("g.gexf", Fixtures.GEXF);
		List<String[]> nodes = generate(2);
		assertEquals(3, nodes.size());
		// Nodes come sorted a, b, c, and field 2 of node c is its z of 3.
		assertEquals("3.0", nodes.get(2)[2]);
		check("Show Edges", false);
		generate(0);
		check("Show Edges", true);
		check("Filter edges by weight", true);
		// A minimum of 3 keeps only the weight-5 edge of the two GEXF edges (weights 2 and 5).
		spinners().get(0).setValue(3.0);
		generate(1);
	}

	@Test
	public void generateWritesTheTimeViews() throws Exception {
		open("g.gml", Fixtures.GML);
		// at time 2 the edges with time 1 and duration 3, and time 2
		time("Single 2D Time Slice", "2");
		List<String[]> nodes = generate(2);
		// Node "2" has z 2 in the file; the 2D slice puts it at 0, while the 3D slice below keeps
		// it at 2.
		assertEquals("0.0", nodes.get(1)[2]);
		time("Single 3D Time Slice", "2");
		nodes = generate(2);
		assertEquals("2.0", nodes.get(1)[2]);
		time("Stack All Time Slices(2D)", "");
		nodes = generate(5);
		// Three slices of 3 nodes each; the last line, node "2:3", lies at z = its slice's time of
		// 3.
		assertEquals(9, nodes.size());
		assertEquals("3.0", nodes.get(8)[2]);
		// each 3D slice moved by the z extent 2, the largest diameter 2, and 1
		time("Stack All Time Slices(3D)", "");
		nodes = generate(5);
		// Node "2:2" has z 2 and sits in slice 2, so it lies at 2 + 2 × 5 = 12.
		assertEquals(String.valueOf(2 + 2 * 5f), nodes.get(7)[2]);
	}

	@Test
	public void blankTimeSlotAsksForATime() throws Exception {
		open("g.gml", Fixtures.GML);
		time("Single 2D Time Slice", "");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes the printed message reach the buffer before it is checked.
		System.setOut(new PrintStream(printed, true));
		try {
			// With the slot blank, the message is printed and the written file still holds all 3
			// edges.
			generate(3);
		} finally {
			// Restoring System.out in finally keeps later output visible even if generate fails.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Error: please input a time value"));
	}

	@Test
	public void resetDropsTheFilters() throws Exception {
		open("g.gml", Fixtures.GML);
		check("Filter edges by weight", true);
		spinners().get(0).setValue(2.0);
		// A minimum of 2 drops the 1.5 edge and keeps the weights 3 and 4.
		generate(2);
		check("Filter edges by weight", false);
		// The filter box is now off, yet the earlier minimum still applies.
		spinners().get(1).setValue(3.5);
		// filters add up until Reset
		generate(2);
		Fixtures.press(window, "Reset", null);
		// Reset puts the minimum back to the graph's lowest weight and restores all 3 edges.
		assertEquals(1.5, spinners().get(0).getValue());
		generate(3);
	}
}
