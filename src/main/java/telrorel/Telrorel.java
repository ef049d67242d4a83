/*
 * Runs a 110-statement self-report questionnaire in a Swing window and saves the answers as a
 * two-line, semicolon-separated text file. main builds four rows (instructions, respondent fields,
 * current statement, four answer buttons) and starts a one-second timer. Each button's listener
 * stores a score for Question[j], advances j and shows the next statement. All state sits in
 * static fields shared by these listeners, which run on the Swing event thread. When j reaches
 * 110, a listener reads the text fields, sets the Metka flag from answer counts, the final run of
 * identical answers and elapsed seconds, then calls WriteFile and exits.
 */
package telrorel;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

public class Telrorel {

	/**
	 * Each statement carries its own number in its text, so Question[j] is shown as is; the array
	 * has 110 entries, indices 0 to 109.
	 */
	static String[] Question = {
	        "1. Мое слово всегда совпадает с делом.",
	        "2. Если я хочу что-нибудь сделать, но окружающие считают, что этого делать не стоит, то я готов отказаться от своих намерений.",
	        "3. Я думаю, что люди, которые говорят, что что-то вредно для здоровья, часто просто перестраховываются.",
	        "4. Мне кажется, что без риска жизнь будет скучной.",
	        "5. После того как я проиграю в какую-нибудь игру я долго не могу успокоиться.",
	        "6. Меня охватывает беспокойство, когда я думаю о своих делах и заботах.",
	        "7. Я всегда делаю и говорю одно и то же.",
	        "8. Родители уважают во мне личность.",
	        "9. Мои одноклассники приветливы и доброжелательны со мной.",
	        "10. Я стараюсь быть в курсе всего происходящего вокруг меня.",
	        "11. Мне легко долго сосредотачиваться на работе, которая мне не интересна.",
	        "12. Везде и всегда я приходю вовремя. ",
	        "13. Мне трудно сказать \"нет\", когда меня о чем-либо просят. ",
	        "14. Я думаю, что иногда здоровый образ жизни не так полезен, как кажется. ",
	        "15. Я часто испытываю потребность в острых ощущениях. ",
	        "16. Я скучаю при решении задач, требующих обдумывания. ",
	        "17. Я так сильно переживаю свои разочарования, что потом долго не могу о них забыть. ",
	        "18. Я никогда и никуда не опаздываю. ",
	        "19. Дома интересуются моей жизнью. ",
	        "20. У меня с одноклассниками хорошие отношения. ",
	        "21. У меня мало свободного времени. ",
	        "22. Обычно я сохраняю спокойствие в ожидании опаздывающего к назначенному времени друга или подруги. ",
	        "23. Я всегда сдерживаю свои обещания. ",
	        "24. Для меня мнение друзей или знакомых важнее, чем мое собственное. ",
	        "25. Я думаю, что пытаясь полностью следовать правилам, люди часто упускают новые возможности. ",
	        "26. Мне кажется, что бурная и опасная жизнь интереснее, чем спокойная и размеренная. ",
	        "27. Я часто говорю, не подумав. ",
	        "28. Я стараюсь избегать критических ситуаций и трудностей. ",
	        "29. Все что я обещаю, я всегда выполняю, даже если меня никто не проверяет. ",
	        "30. В семье считают, что я добьюсь больших успехов в жизни. ",
	        "31. Я думаю, что мои одноклассники относятся ко мне хорошо. ",
	        "32. Мне нравится участвовать в конкурсах и соревнованиях. ",
	        "33. Всегда стараюсь продумать способ достижения цели, прежде чем начинать действовать. ",
	        "34. Я всегда говорю только о том, в чем хорошо разбираюсь. ",
	        "35. Мне трудно принимать самостоятельные решения без помощи друзей или знакомых. ",
	        "36. Я считаю, что взрослые часто запрещают детям что-то не потому, что это действительно опасно, а потому, что это неудобно им. ",
	        "37. Мне нравится испытывать себя в разных ситуациях. ",
	        "38. Если мне не удается выиграть в какую-нибудь игру у моих сверстников, я обижусь и не буду больше играть. ",
	        "39. Я слишком переживаю из-за пустяков. ",
	        "40. Я всегда общаюсь только на темы, в которых хорошо разбираюсь. ",
	        "41. Если у родителей есть свободное время, то они стараются провести его вместе со мной. ",
	        "42. В классе я не чувствую себя лишним. ",
	        "43. Будет моя жизнь интересной или нет зависит от меня. ",
	        "44. Я всегда придерживаюсь своих планов, даже если приходится выбирать между ними и компанией друзей. ",
	        "45. Ко всем моим знакомым я отношусь с симпатией. ",
	        "46. Интересы, желания друзей или знакомых я часто ставлю выше своих собственных. ",
	        "47. Мне кажется, что самые лучшие вещи происходят, когда человек позволяет себе быть совершенно свободным от правил. ",
	        "48. Мне нравится делать что-либо на спор. ",
	        "49. Когда я раздражаюсь, то не могу сдержаться и говорю все, что думаю. ",
	        "50. Нередко я проигрываю из-за того, что недостаточно быстро принимаю решения. ",
	        "51. Мне нравятся все мои знакомые. ",
	        "52. Я знаю, что своим родителям я нравлюсь таким, какой я есть. ",
	        "53. Я думаю, что мои одноклассники будут жалеть, если мне придется перейти в другую школу. ",
	        "54. Моя жизнь наполнена интересными событиями и яркими впечатлениями. ",
	        "55. В случае неудачи я всегда стараюсь понять, что мною сделано неправильно. ",
	        "56. Я всегда говорю только правду. ",
	        "57. Мне важно, что обо мне думают друзья или знакомые. ",
	        "58. Я думаю, что большинство людей склонны солгать в своих интересах. ",
	        "59. Я считаю, что в жизни нужно уметь рисковать. ",
	        "60. Я часто себя ругаю за поспешные решения. ",
	        "61. Ожидаемые трудности, обычно, очень тревожат меня. ",
	        "62. Я никогда не обманываю. ",
	        "63. Родители считают, что во мне больше достоинств, чем недостатков. ",
	        "64. Мои одноклассники прислушиваются к моему мнению. ",
	        "65. Мне интересно знакомиться с новыми людьми. ",
	        "66. Я могу довести начатое дело до конца, если даже возникает желание его бросить. ",
	        "67. Я всегда соблюдаю правила при переходе улицы. ",
	        "68. У меня есть знакомый, просьбы и желания которого я выполню не задумываясь. ",
	        "69. Мне кажется, что большинство людей добиваются успеха в жизни не совсем честным путём. ",
	        "70. Неожиданности и экстрим дарят мне интерес к жизни. ",
	        "71. В повседневной жизни я часто действую под влиянием момента, не думая о возможных последствиях. ",
	        "72. Мне не хватает уверенности в себе. ",
	        "73. Даже, когда я сильно тороплюсь, я соблюдаю правила дорожного движения. ",
	        "74. Я чувствую, что родители меня любят. ",
	        "75. Я думаю, что моим одноклассникам интересно проводить со мной свободное время. ",
	        "76. Я постоянно пытаюсь улучшить или изменить что-нибудь в своей жизни. ",
	        "77. Мне легко заставить себя переделать что-либо, когда меня не устраивает качество сделанного. ",
	        "78. Начав дело, я всегда завершаю его. ",
	        "79. Когда мои друзья или знакомые принимают какое-либо решение, я стараюсь быть на стороне большинства, независимо от того правильное оно или нет. ",
	        "80. Я считаю, что большинство людей честны главным образом потому, что боятся попасться. ",
	        "81. Я могу сесть в автомобиль, если знаю, что у него могут быть неисправны тормоза. ",
	        "82. У меня вызывают раздражение люди, которые не могут быстро решиться на что-нибудь. ",
	        "83. Я часто нервничаю. ",
	        "84. Я всегда довожу начатое дело до конца. ",
	        "85. Моим родителям нравятся мои увлечения. ",
	        "86. В школе у меня редко возникают конфликты со сверстниками. ",
	        "87. Я довольно хорошо справляюсь с большей частью ежедневных обязанностей. ",
	        "88. При необходимости я могу заниматься своим делом даже в неудобной, неподходящей обстановке. ",
	        "89.  У меня не бывает запрещенных желаний и мыслей. ",
	        "90. Мое поведение часто зависит от авторитетного мнения моих знакомых. ",
	        "91. Я думаю, что вполне допустимо обойти закон, если ты его прямо не нарушаешь. ",
	        "92. Мне нравится слушать рассказы о том, как можно экстремально провести время. ",
	        "93. Мне не свойственно долго перебирать разные варианты при принятии решения. ",
	        "94. Меня волнуют возможные неудачи. ",
	        "95. У меня не бывает мыслей, которые нужно скрывать от других. ",
	        "96. В семье уважают мое мнение и считаются с ним. ",
	        "97. В моем классе есть такой человек, которому я могу рассказать о своих проблемах. ",
	        "98. Я люблю заниматься спортом. ",
	        "99. Я всегда стараюсь выслушать собеседника не перебивая, даже если не терпится ему возразить. ",
	        "100. Я всегда соглашаюсь, когда мне указывают на мои ошибки. ",
	        "101. Я готов нарушить запрет, если его нарушат и мои товарищи. ",
	        "102. Я считаю, почти каждый солжет, чтобы избежать неприятностей. ",
	        "103. Мне нравятся занятия и увлечения, связанные с риском. ",
	        "104. Я ерзаю сидя на занятиях или представлениях. ",
	        "105. Я принимаю все слишком близко к сердцу. ",
	        "106. Я всегда охотно признаю свои шибки. ",
	        "107. Я чувствую, что дома мне доверяют. ",
	        "108. Мои одноклассники помогают мне, когда я нахожусь в сложной ситуации. ",
	        "109. Мне хочется быть впереди других в любом деле. ",
	        "110. Прежде чем начать какое-либо дело, я стараюсь собрать о нем как можно более полную информацию."};
	/**
	 * Scores in question order: Answers[k] holds the answer to statement k+1, as 3, 2, 1 or 0 for
	 * the four buttons.
	 */
	static int[] Answers = new int[110];
	/**
	 * Index of the statement on screen and also the count of answers given so far; it stops at 110
	 * because End blocks further increments.
	 */
	static int j = 0;
	/**
	 * These placeholders are replaced with the text fields' contents only when the last answer is
	 * given or, after a failed write, on a further click.
	 */
	static String SchoolInfo = "000";
	static String Class = "000";
	static String IDInfo = "000";
	static String Gender = "000";
	static String AgeInfo = "00";
	static String Time = "000";
	/**
	 * Stays "0" unless one of the end checks sets it to "1"; written under the Метка column.
	 */
	static String Metka = "0";
	/**
	 * Set once j reaches 110 and never cleared, so later clicks stop recording answers.
	 */
	static boolean End = false;
	/**
	 * Length of the current run of identical answers minus one; the first answer of a run leaves
	 * it at 0.
	 */
	static int Answ = 0;
	/**
	 * Code of the last button pressed, 1 to 4, and 0 before any answer, so the first click always
	 * starts a new run.
	 */
	static int AnswS = 0;
	/**
	 * Per-button totals; their sum equals j while answering.
	 */
	static int Answ1 = 0;
	static int Answ2 = 0;
	static int Answ3 = 0;
	static int Answ4 = 0;
	static Timer timer;
	/**
	 * Ticks counted by the timer, not a clock reading, so it grows by one per delivered timer
	 * event.
	 */
	static int Sec = 0;

	/**
	 * Creates or overwrites C:\test\<ID>_<school>_результат_110.txt, so two runs with the same ID
	 * and school text replace each other's file. The name comes straight from two text fields, and
	 * if the directory is missing the FileWriter constructor throws, which the calling listener
	 * logs. FileWriter(String) encodes the Cyrillic text with the platform's default charset.
	 */
	private static void WriteFile() throws Exception {
		FileWriter nFile = new FileWriter("C:\\test\\" + IDInfo + "_"
				+ SchoolInfo + "_результат_110.txt");
		nFile.write("Образовательная организация;");
		nFile.write("Класс / Учебная группа;");
		nFile.write("Индивидуальный шифр;");
		nFile.write("Пол;");
		nFile.write("Возраст;");
		nFile.write("Время тестирования;");
		nFile.write("Метка;");
		// Header columns after the seven labels are the statement numbers 1 to 110, each followed
		// by ';', so the line ends with a trailing semicolon.
		for (int i = 0; i < 110; i++) {
			nFile.write((i + 1) + ";");
		}
		// CRLF separates header from data; the data row gets no line ending of its own.
		nFile.write("\r\n");
		nFile.write(SchoolInfo + ";");
		nFile.write(Class + ";");
		nFile.write(IDInfo + ";");
		nFile.write(Gender + ";");
		nFile.write(AgeInfo + ";");
		nFile.write(Time + ";");
		nFile.write(Metka + ";");
		// Values follow the header order, with Answers[i] under column i+1.
		for (int i = 0; i < 110; i++) {
			nFile.write(Answers[i] + ";");
		}
		nFile.close();
	}

	public static void main(String[] arguments) throws Exception {
		// Sets every slot to 0, the same value the Нет button stores, so a blank slot and a Нет
		// answer read alike; the file is only written once all 110 slots are filled.
		for (int i = 0; i < 110; i++) {
			Answers[i] = 0;
		}

		JFrame f = new JFrame("Тест на 110 вопросов");
		f.setSize(960, 380);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// One row per panel, filled in the order the panels are added at the end of main.
		f.setLayout(new GridLayout(4, 1));
		f.setLocation(200, 200);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout());
		JPanel TextPanel = new JPanel();
		TextPanel.setLayout(new FlowLayout());
		JPanel QePanel = new JPanel();
		QePanel.setLayout(new FlowLayout());
		JPanel InfoPanel = new JPanel();
		InfoPanel.setLayout(new FlowLayout());

		// Starts on the first statement; the listeners replace this label's text with Question[j]
		// after each answer.
		JLabel text = new JLabel(Question[0], JLabel.CENTER);
		JLabel info1 = new JLabel(
				"Вам будет предъявлена серия утверждений. Оценивая каждое из них не тратьте слишком много времени на раздумья. Наиболее естественная первая ");
		JLabel info2 = new JLabel(
				" непосредственная реакция. Здесь нет правильных или неправильных ответов. Старайтесь отвечать искренно, иначе Ваши ответы будут распознаны ");
		JLabel info3 = new JLabel(
				"как недостоверные. Внимательно вчитывайтесь в текст, дочитывая до конца каждое утверждение и оценивая его как верное или неверное по ");
		JLabel info4 = new JLabel(
				"отношению к Вам. Для каждого утверждения можно выбрать только один вариант ответа.");
		// Button scores are Да 3, Скорее да 2, Скорее нет 1, Нет 0; each button also has its own
		// counter and run code, 1 to 4.
		JButton v1 = new JButton("Да");
		v1.setToolTipText("V1B");
		JButton v2 = new JButton("Скорее да");
		v2.setToolTipText("V2B");
		JButton v3 = new JButton("Скорее нет");
		v3.setToolTipText("V3B");
		JButton v4 = new JButton("Нет");
		v4.setToolTipText("V4B");
		// These fields are read only when the last answer is given, so they can be filled or
		// changed at any point before then.
		JTextField School = new JTextField(15);
		JLabel Schooltext = new JLabel("Школа:");
		JTextField Klass = new JTextField(4);
		JLabel Klasstext = new JLabel("Класс:");
		JTextField ID = new JTextField(4);
		JLabel IDtext = new JLabel("ID:");
		JTextField pol = new JTextField(4);
		JLabel poltext = new JLabel("Пол (м/ж):");
		JTextField Age = new JTextField(4);
		JLabel Agetext = new JLabel("Возраст:");
		JTextField data = new JTextField(15);
		JLabel datatext = new JLabel("Дата:");

		v1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// Once all 110 are answered, a further click is no answer: it only tries the write
				// below again.
				if (End == false) {
					// A repeat of the previous button adds one to Answ, any other button resets it
					// to 0. Example: five Да in a row leave Answ at 4; a following Нет sets it
					// back to 0.
					if (AnswS == 1) {
						Answ++;
					} else {
						Answ = 0;
					}
					AnswS = 1;
					Answ1++;
					// Stores at index j before the increment, so statement k+1 lands in
					// Answers[k].
					Answers[j] = 3;
					j++;
				}
				// Checked after the increment, so the 110th answer makes j 110 and ends the test
				// in the same click.
				if (j == 110) {
					End = true;
				}
				// Skipped at the end because Question[110] would be outside the array.
				if (End == false) {
					text.setText(Question[j]);
				}
				// If WriteFile throws, System.exit is skipped and the window stays open; any Metka
				// value already set to "1" carries over to the retry.
				try {
					if (End == true) {
						SchoolInfo = School.getText();
						IDInfo = ID.getText();
						AgeInfo = Age.getText();
						Class = Klass.getText();
						Gender = pol.getText();
						Time = data.getText();
						// mark the result as unreliable
						if (Answ1 > 77 || Answ2 > 77 || Answ3 > 77 || Answ4 > 77) {
							Metka = "1";
						}
						// Because Answ resets on every change of button, this sees only the run
						// that ends with the last answer: it exceeds 20 when the final 22 or more
						// answers are the same button.
						if (Answ > 20) {
							Metka = "1";
						}
						// Sec counts from timer start in main, so time spent filling the fields
						// counts too; under 420 ticks, about 7 minutes, sets the flag.
						if (Sec < 420) {
							Metka = "1";
						}
						// The checks above can only move Metka from "0" to "1", never back.
						WriteFile();
						// Reached only after WriteFile returns, so the file is already closed when
						// the program ends.
						System.exit(0);
					}
				} catch (Exception ex) {
					Logger.getLogger(Telrorel.class.getName()).log(Level.SEVERE,
							null, ex);
				}
			}
		});

		// Same flow as the Да listener, with score 2, counter Answ2 and run code 2.
		v2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				if (End == false) {
					if (AnswS == 2) {
						Answ++;
					} else {
						Answ = 0;
					}
					AnswS = 2;
					Answ2++;
					Answers[j] = 2;
					j++;
				}
				if (j == 110) {
					End = true;
				}
				if (End == false) {
					text.setText(Question[j]);
				}
				try {
					if (End == true) {
						SchoolInfo = School.getText();
						IDInfo = ID.getText();
						AgeInfo = Age.getText();
						Class = Klass.getText();
						Gender = pol.getText();
						Time = data.getText();
						if (Answ1 > 77 || Answ2 > 77 || Answ3 > 77 || Answ4 > 77) {
							Metka = "1";
						}
						if (Answ > 20) {
							Metka = "1";
						}
						if (Sec < 420) {
							Metka = "1";
						}
						WriteFile();
						System.exit(0);
					}
				} catch (Exception ex) {
					Logger.getLogger(Telrorel.class.getName()).log(Level.SEVERE,
							null, ex);
				}
			}
		});

		// Same flow as the Да listener, with score 1, counter Answ3 and run code 3.
		v3.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				if (End == false) {
					if (AnswS == 3) {
						Answ++;
					} else {
						Answ = 0;
					}
					AnswS = 3;
					Answ3++;
					Answers[j] = 1;
					j++;
				}
				if (j == 110) {
					End = true;
				}
				if (End == false) {
					text.setText(Question[j]);
				}
				try {
					if (End == true) {
						SchoolInfo = School.getText();
						IDInfo = ID.getText();
						AgeInfo = Age.getText();
						Class = Klass.getText();
						Gender = pol.getText();
						Time = data.getText();
						if (Answ1 > 77 || Answ2 > 77 || Answ3 > 77 || Answ4 > 77) {
							Metka = "1";
						}
						if (Answ > 20) {
							Metka = "1";
						}
						if (Sec < 420) {
							Metka = "1";
						}
						WriteFile();
						System.exit(0);
					}
				} catch (Exception ex) {
					Logger.getLogger(Telrorel.class.getName()).log(Level.SEVERE,
							null, ex);
				}
			}
		});

		// Same flow as the Да listener, with score 0, counter Answ4 and run code 4.
		v4.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				if (End == false) {
					if (AnswS == 4) {
						Answ++;
					} else {
						Answ = 0;
					}
					AnswS = 4;
					Answ4++;
					Answers[j] = 0;
					j++;
				}
				if (j == 110) {
					End = true;
				}
				if (End == false) {
					text.setText(Question[j]);
				}
				try {
					if (End == true) {
						SchoolInfo = School.getText();
						IDInfo = ID.getText();
						AgeInfo = Age.getText();
						Class = Klass.getText();
						Gender = pol.getText();
						Time = data.getText();
						if (Answ1 > 77 || Answ2 > 77 || Answ3 > 77 || Answ4 > 77) {
							Metka = "1";
						}
						if (Answ > 20) {
							Metka = "1";
						}
						if (Sec < 420) {
							Metka = "1";
						}
						WriteFile();
						System.exit(0);
					}
				} catch (Exception ex) {
					Logger.getLogger(Telrorel.class.getName()).log(Level.SEVERE,
							null, ex);
				}
			}
		});

		// A javax.swing.Timer fires on the event thread, the same thread as the button listeners,
		// so Sec is read and written on one thread; events delayed by a busy queue can be
		// coalesced, so Sec can lag behind wall time.
		timer = new Timer(1000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Sec++;
			}
		});
		// Started before the window is shown, so counting begins as soon as main reaches this
		// line.
		timer.start();

		InfoPanel.add(info1);
		InfoPanel.add(info2);
		InfoPanel.add(info3);
		InfoPanel.add(info4);

		TextPanel.add(Schooltext);
		TextPanel.add(School);
		TextPanel.add(Klasstext);
		TextPanel.add(Klass);
		TextPanel.add(IDtext);
		TextPanel.add(ID);
		TextPanel.add(poltext);
		TextPanel.add(pol);
		TextPanel.add(Agetext);
		TextPanel.add(Age);
		TextPanel.add(datatext);
		TextPanel.add(data);

		QePanel.add(text);

		buttonPanel.add(v1);
		buttonPanel.add(v2);
		buttonPanel.add(v3);
		buttonPanel.add(v4);

		// Added in this order, the panels fill the four grid rows from top to bottom.
		f.add(InfoPanel);
		f.add(TextPanel);
		f.add(QePanel);
		f.add(buttonPanel);

		// main returns after this, and the Swing event thread keeps the program running until exit
		// or window close.
		f.setVisible(true);
	}
}
