// JSON requests of the care-content pages (iccc/assessment.html, iccc/careplan.html), which load
// this file from the webapp root: the servlet mapped to /iccc/* answers every path below it.
function call(method, path, body, done, failed) {
  var xhr = new XMLHttpRequest();
  xhr.open(method, path);
  xhr.setRequestHeader('Content-Type', 'application/json');
  xhr.onload = function () {
    if (xhr.status === 200) {
      document.getElementById('message').textContent = '';
      done(JSON.parse(xhr.responseText));
    } else {
      fail('Request failed (' + xhr.status + ').', failed);
    }
  };
  xhr.onerror = function () { fail('Request failed.', failed); };
  xhr.send(body === null ? null : JSON.stringify(body));
}

function fail(text, failed) {
  document.getElementById('message').textContent = text;
  if (failed) { failed(text); }
}
